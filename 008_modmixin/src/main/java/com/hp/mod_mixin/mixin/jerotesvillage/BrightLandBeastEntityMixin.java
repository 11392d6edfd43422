/*
 * Forces BrightLandBeastEntity.isBeastTough to return false at its head, so its original body
 * never runs. The class-level remap = false makes the name isBeastTough match exactly as written.
 */
package com.hp.mod_mixin.mixin.jerotesvillage;

import com.jerotes.jerotesvillage.entity.Boss.Biome.BrightLandBeastEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BrightLandBeastEntity.class, remap = false)
public abstract class BrightLandBeastEntityMixin {
    @Inject(method = "isBeastTough", at = @At("HEAD"), cancellable = true)
    private void shadow$isTough(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }
}
