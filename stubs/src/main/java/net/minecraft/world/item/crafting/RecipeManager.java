// Stand-in for Minecraft's RecipeManager: the recipes the data packs loaded.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** Stand-in: a data pack loads a recipe. */
    public void add(Recipe<?> recipe) {
        recipes.add(recipe);
    }

    /** getRecipes */
    public Collection<Recipe<?>> m_44051_() {
        return recipes;
    }
}
