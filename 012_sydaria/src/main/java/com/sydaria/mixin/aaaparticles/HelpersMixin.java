/*
 * Forces AAA Particles' suggested particle instance count to 20000 instead of the library's own
 * value; @Pseudo lets the mixin be skipped without error when that mod is absent.
 */
package com.sydaria.mixin.aaaparticles;

import com.sydaria.Sydaria;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mod.chloeprime.aaaparticles.common.util.Helpers", remap = false)
public abstract class HelpersMixin {
    /**
     * Setting the return value at HEAD cancels the call, so the original body never runs and each
     * call logs one line.
     */
    @Inject(method = "getSuggestedInstanceCount()I", at = @At("HEAD"), cancellable = true, remap = false)
    private static void sydaria$limitAaaParticlesInstanceCount(CallbackInfoReturnable<Integer> cir) {
        Sydaria.LOGGER.info("Limited AAA Particles instance pool to 20000");
        cir.setReturnValue(20000);
    }
}
