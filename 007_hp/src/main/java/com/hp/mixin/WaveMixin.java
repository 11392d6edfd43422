/*
 * Intercepts each wave spawn so that a gateway opened from a rift pearl spawns mobs from the
 * pearl's pool instead of the wave's own entity list.
 */
package com.hp.mixin;

import com.hp.rift.RiftGatewayBehavior;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import dev.shadowsoffire.gateways.gate.Wave;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Wave.class, remap = false)
public class WaveMixin {
    @Inject(method = "spawnWave", at = @At("HEAD"), cancellable = true)
    private void tetra_gateways$spawnRiftWave(ServerLevel level, Vec3 pos, GatewayEntity gate, CallbackInfoReturnable<List<LivingEntity>> cir) {
        List<LivingEntity> spawned = new ArrayList<>();
        // The result is returned, and the original method skipped, only when at least one mob was
        // spawned. Otherwise the wave spawns as normal.
        if (RiftGatewayBehavior.trySpawnRiftWave(level, gate, spawned)) {
            cir.setReturnValue(spawned);
        }
    }
}
