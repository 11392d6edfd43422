/*
 * Draws a slash sprite that stays in place for eight ticks, changing frame each tick through
 * m_108339_. Its starting f_107663_ is drawn at random once in the constructor and stored. Each
 * tick then scales that stored value up by the fraction of f_107224_ over f_107225_ and lowers
 * f_107230_ by the same fraction. The nested provider passes on only the position and sprite set.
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
 * @brief 命座斩击粒子。原地展开：随寿命放大并淡出，按寿命切换贴图。
 */
@OnlyIn(Dist.CLIENT)
public class SkirkC6Particle extends TextureSheetParticle {
    private final SpriteSet sprites;
    /**
     * Stored so each tick scales from the starting value. Multiplying f_107663_ by itself each
     * tick would compound the growth.
     */
    private final float 初始大小;

    SkirkC6Particle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107225_ = 8;
        // 0.6 plus 0.2 times f_107223_.m_188501_(); if that call gave 0.5, the start would be 0.7.
        this.初始大小 = 0.6F + this.f_107223_.m_188501_() * 0.2F;
        this.f_107663_ = this.初始大小;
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
        // Post-increment: old counts 0 to 7 run the else branch with counts 1 to 8, and old count
        // 8 removes it.
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
        } else {
            // Grows to twice its first size and fades out over its life.
            float 进度 = (float) this.f_107224_ / this.f_107225_;
            // With a start of 0.7, count 4 gives 0.7 × 1.5 = 1.05 and count 8 gives 1.4.
            this.f_107663_ = this.初始大小 * (1.0F + 进度);
            // Count 4 of 8 gives 0.5; the last drawn tick, count 8, gives 0.
            this.f_107230_ = 1.0F - 进度;
            m_108339_(this.sprites);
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
            // The three speeds are dropped, so it never moves.
            return new SkirkC6Particle(level, x, y, z, this.sprites);
        }
    }
}
