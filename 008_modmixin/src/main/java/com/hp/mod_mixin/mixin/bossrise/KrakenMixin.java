/*
 * Changes the kraken's damage handling and caches its tentacle list per tick. Damage with the
 * f_268524_ tag that does not come from a CannonballEntity is multiplied by 4. On a ServerLevel,
 * the first getLoadedTentacles call in a tick computes and stores the list, and later calls in the
 * same tick get a copy of it. Spawning, destroying or removing tentacles empties the cache.
 * allTentaclesBusy is replaced by a count over that cached list.
 */
package com.hp.mod_mixin.mixin.bossrise;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenTentacleEntity;
import net.unusual.block_factorys_bosses.entity.projectile.CannonballEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KrakenEntity.class)
public class KrakenMixin {
    @Unique
    private long bossrise_edited$loadedTentaclesCacheTick = Long.MIN_VALUE;
    @Unique
    private List<KrakenTentacleEntity> bossrise_edited$loadedTentaclesCache = List.of();

    @ModifyVariable(method = "m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z", at = @At("HEAD"), argsOnly = true, remap = false)
    private float removeProjectileDamageReduction(float amount, DamageSource source) {
        // With an amount of 5, a tagged source whose m_7639_ is not a CannonballEntity passes 20
        // on. Cannonball hits and untagged sources pass 5 unchanged.
        if (source.m_269533_(DamageTypeTags.f_268524_)) {
            Entity attacker = source.m_7639_();
            return attacker instanceof CannonballEntity ? amount : amount * 4.0F;
        }
        return amount;
    }

    @Inject(method = "getLoadedTentacles", at = @At("HEAD"), cancellable = true, remap = false)
    private void getLoadedTentaclesFromCache(CallbackInfoReturnable<List<KrakenTentacleEntity>> cir) {
        KrakenEntity self = (KrakenEntity) (Object) this;
        if (!(self.m_9236_() instanceof ServerLevel)) return;

        long gameTime = self.m_9236_().m_46467_();
        if (this.bossrise_edited$loadedTentaclesCacheTick == gameTime) {
            // A fresh ArrayList is returned so that callers changing the result cannot alter the
            // cached list. Setting the return value cancels the original, so the RETURN injector
            // below does not run on a hit.
            cir.setReturnValue(new ArrayList<>(this.bossrise_edited$loadedTentaclesCache));
        }
    }

    @Inject(method = "getLoadedTentacles", at = @At("RETURN"), remap = false)
    private void storeLoadedTentaclesCache(CallbackInfoReturnable<List<KrakenTentacleEntity>> cir) {
        KrakenEntity self = (KrakenEntity) (Object) this;
        // Both injectors skip client levels, so there the original computation runs every time.
        if (!(self.m_9236_() instanceof ServerLevel)) return;

        this.bossrise_edited$loadedTentaclesCacheTick = self.m_9236_().m_46467_();
        // List.copyOf stores an unmodifiable snapshot that later changes to the returned list do
        // not affect.
        this.bossrise_edited$loadedTentaclesCache = List.copyOf(cir.getReturnValue());
    }

    @Inject(method = "allTentaclesBusy", at = @At("HEAD"), cancellable = true, remap = false)
    private void allTentaclesBusyFast(CallbackInfoReturnable<Boolean> cir) {
        // The original method is bypassed on every path. Tentacles [attacking, idle, attacking]
        // return true at the third entry; a single attacking tentacle, or an empty list, returns
        // false.
        int attackingTentacles = 0;
        // Calling getLoadedTentacles through the entity routes the call through the cache
        // injectors above.
        for (KrakenTentacleEntity tentacle : ((KrakenEntity) (Object) this).getLoadedTentacles()) {
            if (!tentacle.isAttacking()) continue;
            ++attackingTentacles;
            if (attackingTentacles >= 2) {
                cir.setReturnValue(true);
                return;
            }
        }

        cir.setReturnValue(false);
    }

    @Inject(method = "spawnTentacleInternal", at = @At("RETURN"), remap = false)
    private void clearLoadedTentaclesCacheAfterSpawn(String id, Vec3 offset, float yRot, KrakenTentacleEntity.TentacleType type, String introAnimation, CallbackInfoReturnable<KrakenTentacleEntity> cir) {
        // Only a spawn that produced a tentacle invalidates the cache; a null result leaves it in
        // place.
        if (cir.getReturnValue() != null) {
            this.clearLoadedTentaclesCache();
        }
    }

    @Inject(method = "onTentacleDestroyed", at = @At("HEAD"), remap = false)
    private void clearLoadedTentaclesCacheAfterDestroyed(KrakenTentacleEntity tentacle, CallbackInfo ci) {
        this.clearLoadedTentaclesCache();
    }

    @Inject(method = "removeOwnedTentacles", at = @At("HEAD"), remap = false)
    private void clearLoadedTentaclesCacheBeforeRemove(CallbackInfo ci) {
        // Clearing at HEAD means any getLoadedTentacles call made inside removeOwnedTentacles
        // recomputes the list instead of reading the old one.
        this.clearLoadedTentaclesCache();
    }

    @Unique
    private void clearLoadedTentaclesCache() {
        this.bossrise_edited$loadedTentaclesCacheTick = Long.MIN_VALUE;
        this.bossrise_edited$loadedTentaclesCache = List.of();
    }
}
