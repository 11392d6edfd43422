// Stand-in for Minecraft's Item: an item type; its id comes from the item registry; the modifiers it gives.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDescriptionId: "item.<namespace>.<path>", from the registry name (an unregistered item reads as air). */
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id == null) id = new ResourceLocation("minecraft", "air");
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getDefaultAttributeModifiers: a plain item has none. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /** Forge's IForgeItem.getAttributeModifiers: the stack's modifiers in a slot. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    public static class Properties {
    }
}
