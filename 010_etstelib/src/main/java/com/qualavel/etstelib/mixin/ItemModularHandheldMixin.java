/*
 * Lets event handlers extend the attribute modifiers of ItemModularHandheld. After
 * getAttributeModifiers returns, its result is copied into a builder and passed to a
 * MODULAR_ITEM_ATTRIBUTE event together with the slot and stack, and the built map replaces the
 * return value.
 */
package com.qualavel.etstelib.mixin;

import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;
import com.qualavel.etstelib.content.event.eventJS.ModularItemAttributeEventJS;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

@Mixin(value = ItemModularHandheld.class,remap = false)
public class ItemModularHandheldMixin {
    @Inject(method = "getAttributeModifiers",
            at = @At("RETURN"),cancellable = true)
    public void modifyAttributes(EquipmentSlot slot, ItemStack itemStack, CallbackInfoReturnable<Multimap<Attribute, AttributeModifier>> cir)
    {
        // A builder lets handlers add to the result. putAll runs before the post, so the modifiers
        // ItemModularHandheld computed stay in the final map beside anything the event adds.
        var builder = ImmutableMultimap.<Attribute, AttributeModifier>builder();
        //noinspection deprecation
        builder.putAll(cir.getReturnValue());
        //noinspection removal
        EtSTeLibKJSEvents.MODULAR_ITEM_ATTRIBUTE.post(new ModularItemAttributeEventJS(slot,itemStack,builder));
        // Replacing the return value is why the injection needs cancellable = true. The caller
        // receives an immutable map that is built after post returns.
        cir.setReturnValue(builder.build());
    }
}
