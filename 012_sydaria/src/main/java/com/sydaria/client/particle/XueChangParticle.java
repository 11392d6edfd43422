/*
 * Draws a snow particle that starts with the spawn call's speeds and drifts by the base class's
 * tick. It picks one sprite at random in the constructor and keeps it. Its f_107225_ is random
 * between 40 and 59. It changes f_107230_ only in the last quarter of that span, lowering it
 * linearly from 1 towards 0.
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
 * @brief 雪场粒子。随机取一张贴图，缓缓飘落，最后四分之一寿命内淡出。
 */
@OnlyIn(Dist.CLIENT)
public class XueChangParticle extends TextureSheetParticle {

    XueChangParticle(ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        // 40 plus f_107223_.m_188503_(20), so the limit differs from particle to particle.
        this.f_107225_ = 40 + this.f_107223_.m_188503_(20);
        this.f_107226_ = 0.02F;
        this.f_172258_ = 0.9F;
        // 0.1 plus up to 0.1 more, from f_107223_.m_188501_().
        this.f_107663_ = 0.1F + this.f_107223_.m_188501_() * 0.1F;
        m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        // Runs first, so the fade below reads f_107224_ as that call leaves it.
        super.m_5989_();
        // Integer division: a limit of 50 gives 150 / 4 = 37.
        int 淡出开始 = this.f_107225_ * 3 / 4;
        if (this.f_107224_ > 淡出开始) {
            // With limit 50 and start 37, count 44 gives 1 − 7/13 ≈ 0.46 and count 50 gives 0. The
            // divisor is at least 10 because the limit is at least 40.
            this.f_107230_ = 1.0F - (float) (this.f_107224_ - 淡出开始) / (this.f_107225_ - 淡出开始);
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
            // Unlike the other providers here, all three speeds are passed on.
            return new XueChangParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
