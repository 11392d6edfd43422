/*
 * Both injections run at the head of their target method on all three listed entity classes. Each
 * sets a fixed return value, so neither getDamageTime nor getDamageMap runs its own body on these
 * entities. The two hooks share no state and can fire in any order.
 */
package com.hp.mod_mixin.mixin.hadean_breathe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vzling.hadean.breathe.entity.HadeanBlasterEntity;
import vzling.hadean.breathe.entity.HadeanEnforcerEntity;
import vzling.hadean.breathe.entity.HadeanSmasherEntity;

@Mixin({
        HadeanBlasterEntity.class,
        HadeanEnforcerEntity.class,
        HadeanSmasherEntity.class
})
public abstract class HadeanBossDamageCapMixin {
    // With remap = false the name getDamageTime is matched exactly as written, with no mapping
    // step, so it must equal the runtime method name in each of the three classes.
    @Inject(method = "getDamageTime", at = @At("HEAD"), cancellable = true, remap = false)
    private void hadeanBreatheEdited$disableDamageTime(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(0);
    }

    @Inject(method = "getDamageMap", at = @At("HEAD"), cancellable = true, remap = false)
    private void hadeanBreatheEdited$disableDamageCap(CallbackInfoReturnable<Float> cir) {
        // The largest finite float is returned in place of whatever getDamageMap would compute.
        cir.setReturnValue(Float.MAX_VALUE);
    }
}
