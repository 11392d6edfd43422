/*
 * Holds the per-item settings for a recipe list: the display mode, the recipe type, the default
 * page, an optional pinned recipe and a compact flag. The compact constructor normalises every
 * instance, and each with-method returns a new instance. A new item or mode clears the recipe
 * type, page and pin. A new recipe type clears the page and pin. These values only make sense for
 * the selection they were chosen under.
 */
package com.calvinix.client.jei.common;

import com.calvinix.client.jei.render.JeiRecipeListRenderer;

import net.minecraft.world.item.ItemStack;

public record JeiDisplaySettings(
        ItemStack item,
        JeiRecipeListRenderer.DisplayMode displayMode,
        String recipeTypeId,
        int defaultRecipePage,
        Integer pinnedRecipeIndex,
        boolean compactMode
) {
    /**
     * A null mode falls back to RECIPES, and an empty type id becomes null. Negative page or pin
     * values are clamped, so a page of -3 becomes 0.
     */
    public JeiDisplaySettings {
        item = item.m_41777_();
        displayMode = displayMode == null ? JeiRecipeListRenderer.DisplayMode.RECIPES : displayMode;
        recipeTypeId = recipeTypeId == null || recipeTypeId.isEmpty() ? null : recipeTypeId;
        defaultRecipePage = Math.max(0, defaultRecipePage);
        pinnedRecipeIndex = pinnedRecipeIndex == null ? null : Math.max(0, pinnedRecipeIndex);
    }

    public static JeiDisplaySettings create(ItemStack item) {
        return new JeiDisplaySettings(item, JeiRecipeListRenderer.DisplayMode.RECIPES, null, 0, null, false);
    }

    /**
     * A pinned index wins over the default page. With pin 4 and page 2 this returns 4; with no pin
     * it returns 2.
     */
    public int resolvedRecipeIndex() {
        return pinnedRecipeIndex == null ? defaultRecipePage : pinnedRecipeIndex;
    }

    /**
     * Keeps only the mode and compact flag from the old selection. The type, page and pin go back
     * to their defaults.
     */
    public JeiDisplaySettings withItem(ItemStack value) {
        return new JeiDisplaySettings(value, displayMode, null, 0, null, compactMode);
    }

    public JeiDisplaySettings withDisplayMode(JeiRecipeListRenderer.DisplayMode value) {
        return new JeiDisplaySettings(item, value, null, 0, null, compactMode);
    }

    public JeiDisplaySettings withRecipeType(String value) {
        return new JeiDisplaySettings(item, displayMode, value, 0, null, compactMode);
    }

    /**
     * Unlike the item, mode and type setters, this and the next two keep all other fields
     * unchanged.
     */
    public JeiDisplaySettings withDefaultRecipePage(int value) {
        return new JeiDisplaySettings(item, displayMode, recipeTypeId, value, pinnedRecipeIndex, compactMode);
    }

    public JeiDisplaySettings withPinnedRecipeIndex(Integer value) {
        return new JeiDisplaySettings(item, displayMode, recipeTypeId, defaultRecipePage, value, compactMode);
    }

    public JeiDisplaySettings withCompactMode(boolean value) {
        return new JeiDisplaySettings(item, displayMode, recipeTypeId, defaultRecipePage, pinnedRecipeIndex, value);
    }
}
