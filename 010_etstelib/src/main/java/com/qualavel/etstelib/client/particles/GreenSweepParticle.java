package com.qualavel.etstelib.client.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A green sweep: one block wide, it stays where it is spawned and plays its sprites once over 4 ticks.
 */
public class GreenSweepParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected GreenSweepParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        this(level, x, y, z, sprites, 4, 1.0F);
    }

    /**
     * A particle that stays where it is spawned, size wide, and plays its sprites once over its lifetime.
     */
    protected GreenSweepParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, int lifetime, float size) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.f_107225_ = lifetime;
        this.f_107663_ = size;
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new GreenSweepParticle(level, x, y, z, sprites);
        }
    }
}
