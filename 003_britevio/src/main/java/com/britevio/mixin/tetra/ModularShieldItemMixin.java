/*
 * Replaces the ability base damage of Tetra's modular shields with the sum of two attribute values
 * read from the item stack.
 */
package com.britevio.mixin.tetra;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.items.modular.impl.shield.ModularShieldItem;
import se.mickelus.tetra.properties.TetraAttributes;

@Mixin(value = ModularShieldItem.class, remap = false)
public abstract class ModularShieldItemMixin extends ItemModularHandheld {

    /**
     * This constructor is required only because the class extends ItemModularHandheld, which
     * supplies getAttributeValue.
     */
    public ModularShieldItemMixin(Item.Properties properties) {
        super(properties);
    }
    @Override
    @Overwrite
    public double getAbilityBaseDamage(ItemStack itemStack) {
        // Attack damage 6 plus abilityDamage 2 returns 8.
        return getAttributeValue(itemStack, Attributes.f_22281_)
                + getAttributeValue(itemStack, TetraAttributes.abilityDamage.get());
    }
}
