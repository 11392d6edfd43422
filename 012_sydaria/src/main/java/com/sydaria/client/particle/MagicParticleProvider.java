/*
 * Builds the explosion-image particle for its particle type, passing on only the position and the
 * sprite set. The particle picks its sprite once, in its constructor, and never changes it. Each
 * tick it recomputes f_107663_ and f_107230_ from the ratio of f_107224_ to f_107225_, until the
 * count passes the limit and m_107274_ removes it. It never calls the base tick, so it stays where
 * it spawned.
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
 * @brief 爆炸盾特效：在原地展示爆炸图片，迅速放大后淡出。
 */
@OnlyIn(Dist.CLIENT)
public class MagicParticleProvider implements ParticleProvider<SimpleParticleType> {
    private final SpriteSet sprites;

    public MagicParticleProvider(SpriteSet sprites) {
        this.sprites = sprites;
    }

    @Override
    public Particle m_6966_(SimpleParticleType type, ClientLevel level,
            double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The speeds from the spawn call are dropped, so the particle starts still.
        return new 爆炸图片粒子(level, x, y, z, this.sprites);
    }

    @OnlyIn(Dist.CLIENT)
    private static class 爆炸图片粒子 extends TextureSheetParticle {
        private 爆炸图片粒子(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
            super(level, x, y, z, 0.0D, 0.0D, 0.0D);
            this.f_107225_ = 20;
            // This is the value before the first tick, which starts the growth curve below.
            this.f_107663_ = 0.5F;
            // Called only here. The tick never sets a new sprite, so one image is kept for the
            // whole life.
            m_108335_(sprites);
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
            // Old count 20 removes the particle. Before that, the else branch reads the count
            // after its increment, so 进度 runs 0.05, 0.10, … up to 1.0.
            if (this.f_107224_++ >= this.f_107225_) {
                m_107274_();
            } else {
                // Grows to 4 over the first half of its life, then fades out over the second.
                float 进度 = (float) this.f_107224_ / this.f_107225_;
                // At 进度 0.25 this gives 0.5 + 0.5 × 3.5 = 2.25. From 进度 0.5 on, the min caps at 1
                // and the value stays at 4.0.
                this.f_107663_ = 0.5F + Math.min(进度 * 2.0F, 1.0F) * 3.5F;
                // At 0.5 it is still 1.0; at 0.75 it is 2 − 1.5 = 0.5; at 1.0 it reaches 0.
                this.f_107230_ = 进度 < 0.5F ? 1.0F : 2.0F - 进度 * 2.0F;
            }
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }
    }
}
