/*
 * Guards PerkRequrement.getValue against a missing Perks data source. When Perks.getData() is null
 * the method returns 0 immediately; otherwise the original getValue runs unchanged.
 */
package com.sydaria.mixin.tetra;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.Perks;
import se.mickelus.tetra.module.schematic.requirement.PerkRequrement;

/**
 * Perks 数据为 null 时直接返回0
 */
@Mixin(value = PerkRequrement.class, remap = false)
public class PerkRequrementMixin {
    @Inject(method = "getValue", at = @At("HEAD"), cancellable = true)
    private void fixNullPerkData(String perk, CallbackInfoReturnable<Integer> cir) {
        if (Perks.getData() == null) {
            cir.setReturnValue(0);
        }
    }
}
