/*
 * Draws a sweep sprite that stays where it spawns and lives for a fixed number of ticks. The
 * provider turns the spawn call's xSpeed into the sweep's size and ignores ySpeed and zSpeed. Each
 * tick re-runs m_108339_ with the kept sprite set, so the frame follows the tick count. The tick
 * does not call the base class's tick, so nothing else moves it.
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
 * @brief 横扫粒子。原地不动，按寿命依次播放贴图帧。
 */
@OnlyIn(Dist.CLIENT)
public class IttoSweepParticle extends TextureSheetParticle {
    /**
     * Kept because every tick, not only the constructor, passes it back to m_108339_.
     */
    private final SpriteSet sprites;

    IttoSweepParticle(ClientLevel level, double x, double y, double z, double scale, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107225_ = 6;
        // xSpeed is the size of the sweep; 0 gives the base size of 1.
        this.f_107663_ = 1.0F + (float) scale;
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
        // The increment is after the comparison: with f_107225_ at 6, the calls with old counts 0
        // to 5 pick a frame, and the seventh call, at 6, calls m_107274_ instead.
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
        } else {
            m_108339_(this.sprites);
        }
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
            // Only xSpeed reaches the particle, as its scale.
            return new IttoSweepParticle(level, x, y, z, xSpeed, this.sprites);
        }
    }
}
