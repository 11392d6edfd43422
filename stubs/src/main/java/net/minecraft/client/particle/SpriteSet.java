// Stand-in for Minecraft's SpriteSet: the sprites a particle type's definition lists.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    /** get: the sprite for an age within a lifetime, first to last. */
    TextureAtlasSprite m_5819_(int age, int lifetime);

    /** get: one of the sprites at random. */
    TextureAtlasSprite m_213979_(RandomSource random);
}
