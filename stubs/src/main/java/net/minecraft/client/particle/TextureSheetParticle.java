// Stand-in for Minecraft's TextureSheetParticle: a particle drawn as one square showing a sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    /** sprite */
    protected TextureAtlasSprite f_108321_;
    /** quadSize */
    protected float f_107663_ = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    /** pickSprite: one of the set at random. */
    protected void m_108335_(SpriteSet sprites) {
        m_108337_(sprites.m_213979_(f_107223_));
    }

    /** setSprite */
    protected void m_108337_(TextureAtlasSprite sprite) {
        f_108321_ = sprite;
    }

    /** setSpriteFromAge: the set's sprite for the particle's age within its lifetime. */
    public void m_108339_(SpriteSet sprites) {
        if (!f_107220_) m_108337_(sprites.m_5819_(f_107224_, f_107225_));
    }

    /** Stand-in: the sprite shown now. */
    public TextureAtlasSprite sprite() {
        return f_108321_;
    }
}
