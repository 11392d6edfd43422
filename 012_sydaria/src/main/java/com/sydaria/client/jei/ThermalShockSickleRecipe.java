/*
 * Holds the immutable data for one harvesting entry. The sickles and plants lists fill the two
 * input slots. Each HarvestOutput becomes one output slot with its own tooltip line, and
 * tier_description is the header text.
 */
package com.sydaria.client.jei;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record ThermalShockSickleRecipe(
    ResourceLocation id,
    List<ItemStack> sickles,
    List<ItemStack> plants,
    List<ThermalShockSickleRecipe.HarvestOutput> outputs,
    Component tier_description
) {
    public record HarvestOutput(List<ItemStack> stacks, Component tooltip) {
    }
}
