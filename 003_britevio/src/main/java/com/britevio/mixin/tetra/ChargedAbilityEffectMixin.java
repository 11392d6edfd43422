/*
 * Forces tetra's charged ability cooldown to zero by replacing getCooldown's result at its return
 * point, so the value the original method computed is discarded.
 */
package com.britevio.mixin.tetra;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.effect.ChargedAbilityEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

@Mixin(value = ChargedAbilityEffect.class,remap = false)
public abstract class ChargedAbilityEffectMixin {
    @Inject(method = "getCooldown",
            at =@At(value = "RETURN" ),
            cancellable = true)

    public void getCooldown(ItemModularHandheld item, ItemStack itemStack, CallbackInfoReturnable<Integer> cir) {
        // This applies to every item and stack passed in, without any condition.
        cir.setReturnValue(0);
    }

}
