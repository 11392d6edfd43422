// Stand-in for FTB Quests' RecipeModHelper: its link to a recipe viewer, which shows quests beside recipes.
package dev.ftb.mods.ftbquests.integration;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

public interface RecipeModHelper {
    /** After an object changed: the viewer's quest entries follow. The stand-in's viewer has no quest entries. */
    void refreshRecipes(QuestObjectBase object);
}
