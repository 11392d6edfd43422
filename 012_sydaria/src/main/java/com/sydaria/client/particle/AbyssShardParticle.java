/*
 * Client-side shard particles that fall under gravity and fade out over their life. SingleProvider
 * spawns one shard with a random sprite. BurstProvider instead adds five shards straight to the
 * particle engine, each with a jittered position and speed and a fixed sprite index from 0 to 4,
 * and then returns null. Both paths share the private constructor, which sets lifetime, physics
 * and size.
 */
package com.sydaria.client.particle;

import net.minecraft.client.Minecraft;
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
 * @brief 岩晶碎片粒子。受重力下落，随寿命淡出；迸发时一次生成五片，各用一张贴图。
 */
@OnlyIn(Dist.CLIENT)
public class AbyssShardParticle extends TextureSheetParticle {
    /**
     * Highest sprite index; the burst loop runs from 0 to this value inclusive, so it also fixes
     * the burst at five shards.
     */
    private static final int 最大贴图下标 = 4;

    private AbyssShardParticle(ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        // Lifetime of 10 to 14 ticks, since the random int is drawn from 0 to 4.
        this.f_107225_ = 10 + this.f_107223_.m_188503_(5);
        // The gravity factor and the 0.96 per-tick speed damping are applied by the base tick that
        // m_5989_ calls.
        this.f_107226_ = 0.08F;
        this.f_172258_ = 0.96F;
        // Size between 0.18 and 0.26.
        this.f_107663_ = 0.18F + this.f_107223_.m_188501_() * 0.08F;
        // Starting opacity; it holds only until the first tick, which recomputes it from age.
        this.f_107230_ = 0.95F;
        // Random sprite; the indexed constructor replaces it right after.
        m_108335_(sprites);
    }

    private AbyssShardParticle(ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites, int spriteIndex) {
        this(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        // The set maps the index against the maximum as index * (count - 1) / 4, so with five
        // sprites index i picks sprite i; with three sprites, index 2 picks sprite 1.
        m_108337_(sprites.m_5819_(spriteIndex, 最大贴图下标));
    }

    @Override
    public void m_5989_() {
        // The base tick ages the particle, removes it past its lifetime, and applies gravity,
        // movement and damping before opacity is set.
        super.m_5989_();
        // Linear fade: at age 6 of a 12-tick life, opacity is 0.5.
        this.f_107230_ = 1.0F - (float) this.f_107224_ / this.f_107225_;
    }

    @Override
    public int m_6355_(float partialTick) {
        // Packed light with block and sky light both at 15, so shards draw fully bright even in
        // darkness.
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class SingleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public SingleProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new AbyssShardParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class BurstProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public BurstProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            Minecraft minecraft = Minecraft.m_91087_();
            // Without the particle engine nothing can be added, so the burst is dropped.
            if (minecraft.f_91061_ == null) {
                return null;
            }

            for (int i = 0; i <= 最大贴图下标; i++) {
                // Spawn offsets are within ±0.06 on x and z and from 0 to 0.08 on y; a draw of
                // 0.75 gives an x offset of (0.75 - 0.5) * 0.12 = 0.03.
                double offsetX = (level.f_46441_.m_188500_() - 0.5D) * 0.12D;
                double offsetY = level.f_46441_.m_188500_() * 0.08D;
                double offsetZ = (level.f_46441_.m_188500_() - 0.5D) * 0.12D;
                // Speeds jitter by ±0.09 sideways and gain up to 0.12 upward on top of the
                // requested velocity.
                double burstXSpeed = xSpeed + (level.f_46441_.m_188500_() - 0.5D) * 0.18D;
                double burstYSpeed = ySpeed + level.f_46441_.m_188500_() * 0.12D;
                double burstZSpeed = zSpeed + (level.f_46441_.m_188500_() - 0.5D) * 0.18D;
                // Each shard gets the loop index as its fixed sprite.
                minecraft.f_91061_.m_107344_(new AbyssShardParticle(level, x + offsetX, y + offsetY, z + offsetZ,
                        burstXSpeed, burstYSpeed, burstZSpeed, this.sprites, i));
            }

            // Null means no particle is handed back, since the five shards are already in the
            // engine.
            return null;
        }
    }
}
