/*
 * Replaces the kraken's displayWaterMistParticles with a throttled version. A per-kraken counter
 * lets the body run on one call in 61. Each run makes up to 96, 36 or 12 placement attempts,
 * depending on the particle setting. It spreads FOG_PARTICLE around a point below the ship
 * position and skips points inside the boat's box.
 */
package com.hp.mod_mixin.mixin.bossrise;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ParticleStatus;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.unusual.block_factorys_bosses.client.particle.bedrock.BedrockEmitterParticleOptions;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KrakenEntity.class)
public class KrakenClientMixin {
    @Shadow(remap = false)
    @Final
    private static BedrockEmitterParticleOptions FOG_PARTICLE;
    @Unique
    private int bossrise_edited$waterMistParticleTicks;

    @Inject(method = "displayWaterMistParticles", at = @At("HEAD"), cancellable = true, remap = false)
    private void displayWaterMistParticlesOptimized(CallbackInfo ci) {
        // Cancelling first means the original method never runs on any path below, including the
        // early returns.
        ci.cancel();

        // Starting from 0, calls 1 to 60 only raise the counter to 60; call 61 resets it and
        // emits, so bursts come every 61 calls. The reset comes before the null checks, so a
        // skipped burst still waits a full cycle.
        if (this.bossrise_edited$waterMistParticleTicks < 60) {
            ++this.bossrise_edited$waterMistParticleTicks;
            return;
        }

        this.bossrise_edited$waterMistParticleTicks = 0;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) return;

        ParticleStatus particleStatus = minecraft.f_91066_.m_231929_().m_231551_();
        // These are attempt counts, not particle counts: a position inside isInBoatAABB is dropped
        // without a retry.
        int maxAttempts = switch (particleStatus) {
            case ALL -> 96;
            case DECREASED -> 36;
            case MINIMAL -> 12;
        };

        KrakenEntity self = (KrakenEntity) (Object) this;
        BlockPos shipPosition = self.getShipPosition();
        if (shipPosition == null) return;

        Vec3 center = Vec3.m_82539_(shipPosition).m_82520_(-0.5D, -5.0D, -0.5D);
        Level level = self.m_9236_();

        for (int attempt = 0; attempt < maxAttempts; ++attempt) {
            // The horizontal offsets centre a random draw on 0.5 and scale it by 80, so a draw of
            // 0.9 gives (0.9 - 0.5) * 80 = 32 blocks. The vertical offset is the raw draw.
            Vec3 particlePosition = center.m_82520_(
                    (self.m_217043_().m_188500_() - 0.5D) * 80.0D,
                    self.m_217043_().m_188500_(),
                    (self.m_217043_().m_188500_() - 0.5D) * 80.0D
            );

            if (self.isInBoatAABB(particlePosition)) continue;

            level.m_7106_(
                    FOG_PARTICLE,
                    particlePosition.m_7096_(),
                    particlePosition.m_7098_(),
                    particlePosition.m_7094_(),
                    0.0D,
                    0.0D,
                    0.0D
            );
        }
    }
}
