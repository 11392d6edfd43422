/*
 * Two head injections on CorrosiverEntity replace the results outright: isBeastTough returns false
 * and DamageCooldownTick returns zero. Neither original body runs, so any work those bodies would
 * do is skipped.
 */
package com.hp.mod_mixin.mixin.jerotesvillage;

import com.jerotes.jerotesvillage.entity.Boss.Biome.CorrosiverEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CorrosiverEntity.class, remap = false)
public abstract class CorrosiverEntityMixin {
    @Inject(method = "isBeastTough", at = @At("HEAD"), cancellable = true)
    private void disableToughStatus(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }
    /**
     * DamageCooldownTick returns a float, so the zero is written 0F to match the Float callback
     * type.
     */
    @Inject(method = "DamageCooldownTick", at = @At("HEAD"), cancellable = true)
    private void disableDamageCooldown(CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(0F);
    }
}
