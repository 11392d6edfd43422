/*
 * Lets scripts add attribute modifiers for an item stack worn or held in a given slot. The builder
 * is hidden from JS, so addAttributeModifier is the only way in. Every entry added lands in the
 * builder owned by whoever built the event.
 */
package com.qualavel.etstelib.content.event.eventJS;

import com.google.common.collect.ImmutableMultimap;

import dev.latvian.mods.kubejs.event.EventJS;
import dev.latvian.mods.rhino.util.HideFromJS;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

public class ModularItemAttributeEventJS extends EventJS {
    public final EquipmentSlot slot;
    public final ItemStack itemStack;
    @HideFromJS
    private final ImmutableMultimap.Builder<Attribute, AttributeModifier> builder;
    public ModularItemAttributeEventJS(EquipmentSlot slot,ItemStack itemStack,ImmutableMultimap.Builder<Attribute, AttributeModifier> builder){
        this.slot = slot;
        this.itemStack = itemStack;
        this.builder = builder;
    }
    /**
     * Several modifiers for the same attribute are kept under that key; Guava's builder throws on
     * a null attribute or modifier.
     */
    public void addAttributeModifier(Attribute attribute,AttributeModifier modifier){
        builder.put(attribute,modifier);
    }
}
