/*
 * Client-side slash afterimage that stays in place, plays a fixed five-frame sprite sequence at
 * one frame per tick, and then disappears. Its provider passes the x speed argument as a scale
 * that shrinks the quad. The custom tick skips base physics, so the particle never moves; it only
 * advances age and swaps the sprite through the shared frame helper.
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
 * @brief 斩击残影粒子，按帧序列 1 -> 3 -> 2 -> 3 -> 1 播放贴图。
 */
@OnlyIn(Dist.CLIENT)
public class AbyssSweepParticle extends TextureSheetParticle {
    /**
     * Zero-based sprite indices, later scaled against 最大帧下标 by the sprite set; with three sprites
     * they map one-to-one.
     */
    private static final int[] 帧序列 = { 0, 2, 1, 2, 0 };
    private static final int 最大帧下标 = 2;
    private static final int 单帧时长 = 1;

    private final SpriteSet sprites;

    AbyssSweepParticle(ClientLevel level, double x, double y, double z, double scale, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        // Lifetime equals the sequence length, 5 ticks, so the last frame is shown at age 4.
        this.f_107225_ = 帧序列.length * 单帧时长;
        // One gray level from 0.4 to 1.0 is used for all three color channels, so the tint darkens
        // without changing hue.
        float brightness = this.f_107223_.m_188501_() * 0.6F + 0.4F;
        this.f_107227_ = brightness;
        this.f_107228_ = brightness;
        this.f_107229_ = brightness;
        // Scale 0 gives full size 1.0; scale 0.4 gives 0.8.
        this.f_107663_ = 1.0F - (float) scale * 0.5F;
        按年龄设置贴图();
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public void m_5989_() {
        // The previous position follows the current one, so interpolation draws no motion.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.f_107224_++;
        // Removal happens once age reaches 5, before any frame is picked for that age.
        if (this.f_107224_ >= this.f_107225_) {
            m_107274_();
        } else {
            按年龄设置贴图();
        }
    }

    private void 按年龄设置贴图() {
        // The clamp keeps the index inside the sequence if age runs past its end.
        int 帧索引 = Math.min(this.f_107224_ / 单帧时长, 帧序列.length - 1);
        m_108337_(this.sprites.m_5819_(帧序列[帧索引], 最大帧下标));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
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
            return new AbyssSweepParticle(level, x, y, z, xSpeed, this.sprites);
        }
    }
}
