/*
 * Hooks canBeAffected on every LivingEntity but acts only for the three listed entity types,
 * answering true for any effect before the normal check runs. For all other entities the callback
 * is left untouched, so the original logic decides as before.
 */
package com.hp.mod_mixin.mixin.hadean_breathe;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vzling.hadean.breathe.entity.HadeanBlasterEntity;
import vzling.hadean.breathe.entity.HadeanEnforcerEntity;
import vzling.hadean.breathe.entity.HadeanSmasherEntity;

@Mixin(LivingEntity.class)
public abstract class HadeanBossEffectMixin {
    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true)
    private void hadeanBreatheEdited$allowEffects(MobEffectInstance effectInstance, CallbackInfoReturnable<Boolean> cir) {
        // Casting to Object is needed because the mixin class is unrelated to these types at
        // compile time. At runtime this is the entity being checked, so subclasses of the three
        // types also match.
        if ((Object) this instanceof HadeanBlasterEntity
                || (Object) this instanceof HadeanEnforcerEntity
                || (Object) this instanceof HadeanSmasherEntity) {
            cir.setReturnValue(true);
        }
    }
}
