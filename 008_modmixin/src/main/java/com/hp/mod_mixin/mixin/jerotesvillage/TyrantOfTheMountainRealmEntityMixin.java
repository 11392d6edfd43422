/*
 * Makes hurtAbout hand back its float argument unchanged by returning it at the head, before the
 * original body can alter it. For example, a call with 12.5F returns 12.5F.
 */
package com.hp.mod_mixin.mixin.jerotesvillage;

import com.jerotes.jerotesvillage.entity.Boss.TyrantOfTheMountainRealmEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TyrantOfTheMountainRealmEntity.class, remap = false)
public class TyrantOfTheMountainRealmEntityMixin {
    @Inject(method = "hurtAbout", at = @At("HEAD"), cancellable = true)
    private void removeHurtAbout(float amount, CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(amount);
    }
}
