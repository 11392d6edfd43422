// Stand-in for Biomancy's BioForgeScreenController: the recipes the bio forge screen shows, those of the active tab
// that the player knows, narrowed by the search text.
package com.github.elenterius.biomancy.client.gui;

import com.github.elenterius.biomancy.crafting.recipe.BioForgeTab;
import com.github.elenterius.biomancy.crafting.recipe.BioForgingRecipe;
import com.github.elenterius.biomancy.util.ItemStackCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public class BioForgeScreenController {
    private final Minecraft minecraft;
    private final List<BioForgeTab> tabs;
    private final ItemStackCounter itemCounter = new ItemStackCounter();
    private String currentSearchString = "";
    private int activeTab;
    private List<RecipeCollection> shownRecipes = List.of();

    public BioForgeScreenController(Minecraft minecraft, List<BioForgeTab> tabs) {
        this.minecraft = minecraft;
        this.tabs = tabs;
        List<ItemStack> carried = new ArrayList<>();
        for (int slot = 0; slot < 36; slot++) carried.add(minecraft.f_91074_.m_150109_().m_8020_(slot));
        itemCounter.accountStacks(carried);
    }

    public void setActiveTab(int tab) {
        activeTab = tab;
        updateAndSearchRecipes();
    }

    public void setSearchString(String search) {
        currentSearchString = search;
        updateAndSearchRecipes();
    }

    /** The known recipes of the active tab whose result's name holds the search text. */
    public void updateAndSearchRecipes() {
        List<RecipeCollection> recipes = new ArrayList<>();
        for (Recipe<?> recipe : minecraft.f_91073_.m_7465_().m_44051_()) {
            if (!(recipe instanceof BioForgingRecipe bioForging) || bioForging.getTab() != tabs.get(activeTab)) continue;
            if (!minecraft.f_91074_.m_108631_().m_12709_(recipe)) continue;
            if (!recipe.m_8043_(null).m_41786_().getString().toLowerCase(Locale.ROOT).contains(currentSearchString.toLowerCase(Locale.ROOT))) continue;
            recipes.add(new RecipeCollection(minecraft.f_91073_.m_9598_(), List.of(recipe)));
        }
        setShownRecipes(recipes);
    }

    private void setShownRecipes(List<RecipeCollection> recipes) {
        shownRecipes = List.copyOf(recipes);
    }

    public List<RecipeCollection> getShownRecipes() {
        return shownRecipes;
    }
}
