/*
 * Forces GemstoneMalignasaurEntity.isBeastTough to return false before its body runs, whatever the
 * entity's state.
 */
package com.hp.mod_mixin.mixin.jerotesvillage;

import com.jerotes.jerotesvillage.entity.Boss.Biome.GemstoneMalignasaurEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GemstoneMalignasaurEntity.class, remap = false)
public class GemstoneMalignasaurEntityMixin {
    /**
     * The name isBeastTough is matched exactly as written because the class-level remap = false
     * covers this injection.
     */
    @Inject(method = "isBeastTough", at = @At("HEAD"), cancellable = true)
    private void removeTough(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }
}
