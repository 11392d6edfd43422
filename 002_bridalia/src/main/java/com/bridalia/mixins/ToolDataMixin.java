/*
 * Makes ToolData.offsetLevel always see 0 in its int argument at local slot 2, dropping whatever
 * offset the caller passed, for every caller.
 */
package com.bridalia.mixins;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import se.mickelus.tetra.module.data.ToolData;

@Mixin(value = ToolData.class, remap = false)
public class ToolDataMixin {
    @ModifyVariable(method = "offsetLevel", at = @At(value = "HEAD"), index = 2, argsOnly = true)
    private static int telnevan$forceNoConsumeInCreative(int value){
        return 0;
    }
}
