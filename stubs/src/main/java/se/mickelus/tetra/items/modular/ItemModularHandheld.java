// Stand-in for Tetra's ItemModularHandheld: a modular tool or weapon held in hand. Its modules give its attribute
// modifiers; the stand-in's handhelds have no modules, so they give none.
package se.mickelus.tetra.items.modular;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemModularHandheld extends Item implements IModularItem {
    public ItemModularHandheld(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack itemStack) {
        return ImmutableMultimap.of();
    }
}
