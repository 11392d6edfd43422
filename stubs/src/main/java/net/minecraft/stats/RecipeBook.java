// Stand-in for Minecraft's RecipeBook: the recipes a player knows, and each book's craftable filter.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.crafting.Recipe;

public class RecipeBook {
    private final Set<ResourceLocation> known = new HashSet<>();
    private final Map<RecipeBookType, Boolean> filtering = new HashMap<>();

    /** add: the player knows the recipe. */
    public void m_12700_(Recipe<?> recipe) {
        known.add(recipe.m_6423_());
    }

    /** contains */
    public boolean m_12709_(Recipe<?> recipe) {
        return known.contains(recipe.m_6423_());
    }

    /** isFiltering: whether the book shows only craftable recipes (named as the parts look it up). */
    public boolean isFiltering(RecipeBookType type) {
        return filtering.getOrDefault(type, false);
    }

    /** setFiltering: the player toggles the craftable filter. */
    public void setFiltering(RecipeBookType type, boolean filter) {
        filtering.put(type, filter);
    }
}
