// Stand-in for FTB Quests' mod class: what it hands to other mods.
package dev.ftb.mods.ftbquests;

import dev.ftb.mods.ftbquests.integration.RecipeModHelper;

public class FTBQuests {
    private static final RecipeModHelper RECIPE_MOD_HELPER = object -> {
    };

    public static RecipeModHelper getRecipeModHelper() {
        return RECIPE_MOD_HELPER;
    }
}
