/*
 * Client-side slash particle that flies along its spawn velocity, slowing, shrinking and fading
 * over 10 to 14 ticks while its sprite advances with age. The provider passes the spawn velocity
 * through unchanged. The constructor adds small jitter, and the custom tick replaces base physics
 * with its own movement and damping.
 */
package com.sydaria.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * @brief 斩击粒子。沿初速度飞出并减速，随寿命缩小、淡出并切换贴图。
 */
@OnlyIn(Dist.CLIENT)
public class SkirkSlashParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    SkirkSlashParticle(ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        this.f_107225_ = 10 + this.f_107223_.m_188503_(5);
        // Zero gravity, so only the spawn velocity moves it.
        this.f_107226_ = 0.0F;
        // Damping factor that the tick multiplies into each velocity component after moving.
        this.f_172258_ = 0.96F;
        // Starting size between 0.25 and 0.35.
        this.f_107663_ = 0.25F + this.f_107223_.m_188501_() * 0.1F;

        // Jitter of ±0.01 on x and z and up to +0.02 on y, so slashes spawned with the same
        // velocity spread slightly.
        this.f_107215_ = xSpeed + (this.f_107223_.m_188500_() - 0.5D) * 0.02D;
        this.f_107216_ = ySpeed + this.f_107223_.m_188500_() * 0.02D;
        this.f_107217_ = zSpeed + (this.f_107223_.m_188500_() - 0.5D) * 0.02D;

        // Sprite chosen from age, which is 0 here, so the first frame is shown.
        m_108339_(sprites);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The post-increment compares the old age, so removal comes the tick after age reaches
        // lifetime; with lifetime 10, the last visible tick has age 10 and opacity 0.
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
        } else {
            this.f_107230_ = 1.0F - (float) this.f_107224_ / (float) this.f_107225_;
            // Shrinks by 4% per tick; after 10 ticks the size is about 0.66 of the start.
            this.f_107663_ *= 0.96F;
            // Advances the sprite in step with the new age.
            m_108339_(this.sprites);
            // Moves by the current velocity before damping, so the first step uses the full
            // jittered speed.
            m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107215_ *= (double) this.f_172258_;
            this.f_107216_ *= (double) this.f_172258_;
            this.f_107217_ *= (double) this.f_172258_;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SkirkSlashParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
