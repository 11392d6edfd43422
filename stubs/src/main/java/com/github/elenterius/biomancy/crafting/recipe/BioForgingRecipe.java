// Stand-in for Biomancy's BioForgingRecipe: a bio forge recipe of a tab, with the item costs it takes.
package com.github.elenterius.biomancy.crafting.recipe;

import com.github.elenterius.biomancy.util.ItemStackCounter;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public class BioForgingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final BioForgeTab tab;
    private final List<ItemStack> costs;
    private final ItemStack result;

    public BioForgingRecipe(ResourceLocation id, BioForgeTab tab, List<ItemStack> costs, ItemStack result) {
        this.id = id;
        this.tab = tab;
        this.costs = List.copyOf(costs);
        this.result = result;
    }

    public BioForgeTab getTab() {
        return tab;
    }

    /** Whether the counted items cover every cost. */
    public boolean isCraftable(ItemStackCounter counter) {
        return costs.stream().allMatch(cost -> counter.getCount(cost.m_41720_()) >= cost.m_41613_());
    }

    /** The bio forge has no grid: it fits any. */
    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
}
