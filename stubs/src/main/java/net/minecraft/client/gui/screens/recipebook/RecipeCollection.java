// Stand-in for Minecraft's RecipeCollection: one entry of the recipe book, with which of its recipes fit and which the
// player can craft.
package net.minecraft.client.gui.screens.recipebook;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.item.crafting.Recipe;

public class RecipeCollection {
    private final List<Recipe<?>> recipes;
    private final Set<Recipe<?>> known = new HashSet<>();
    /** craftable */
    private final Set<Recipe<?>> f_100493_ = new HashSet<>();
    /** fitsDimensions */
    private final Set<Recipe<?>> f_100494_ = new HashSet<>();

    public RecipeCollection(RegistryAccess registryAccess, List<Recipe<?>> recipes) {
        this.recipes = List.copyOf(recipes);
    }

    /** hasKnownRecipes */
    public boolean m_100498_() {
        return !known.isEmpty();
    }

    /** updateKnownRecipes */
    public void m_100499_(RecipeBook book) {
        for (Recipe<?> recipe : recipes) {
            if (book.m_12709_(recipe)) known.add(recipe);
        }
    }

    /** hasCraftable */
    public boolean m_100512_() {
        return !f_100493_.isEmpty();
    }

    /** hasFitting */
    public boolean m_100515_() {
        return !f_100494_.isEmpty();
    }

    /** getRecipes */
    public List<Recipe<?>> m_100516_() {
        return recipes;
    }
}
