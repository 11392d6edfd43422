/*
 * Short-circuits tetra's effect level and efficiency lookups for stacks whose item is not an
 * IModularItem, returning 0 before the original method body runs. Stacks holding modular items
 * fall through to tetra's own logic.
 */
package com.britevio.mixin.tetra;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;

@Mixin(value = EffectHelper.class, remap = false)
public class EffectHelperMixin {
    @Inject(at =
            @At("HEAD"),
            method = "getEffectLevel",
            cancellable = true, remap = false)
    private static void onGetEffectLevel(ItemStack itemStack, ItemEffect effect, CallbackInfoReturnable<Integer> callback) {
        // Setting a return value in this cancellable HEAD injection skips the original method, so
        // non-modular stacks never reach its lookup.
        if (!(itemStack.m_41720_() instanceof IModularItem)) {
            callback.setReturnValue(0);
        }
    }

    @Inject(at =
            @At("HEAD"),
            method = "getEffectEfficiency",
            cancellable = true, remap = false)
    private static void onGetEffectEfficiency(ItemStack itemStack, ItemEffect effect, CallbackInfoReturnable<Float> callback) {
        if (!(itemStack.m_41720_() instanceof IModularItem)) {
            // The float variant returns 0f, which matches the Float callback type.
            callback.setReturnValue(0f);
        }
    }
}
