/*
 * Builds an editable settings form for a JeiDisplaySettings and collects the user's edits in a
 * Draft. addSettings always registers the mode and compact fields. It adds a recipe type selector,
 * a page field and a pinned-recipe selector only when the renderer reports options for the item.
 * Each field's setter writes into the Draft. build() then turns the Draft back into settings,
 * applying only the most structural change, so that values depending on an earlier choice are
 * reset rather than kept stale.
 */
package com.calvinix.client.jei.common;

import com.calvinix.client.jei.render.JeiRecipeListRenderer;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.IntConfig;
import dev.ftb.mods.ftblibrary.config.NameMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;

public final class JeiDisplaySettingsConfig {
    private JeiDisplaySettingsConfig() {
    }

    /**
     * Every option list is derived from the initial item, mode and type. The type, page and pin
     * choices shown therefore belong to the settings as they were when the form opened, not to a
     * mode picked in the same form.
     */
    public static Draft addSettings(ConfigGroup group, JeiDisplaySettings initial) {
        Draft draft = new Draft(initial);
        var displayMode = initial.displayMode();
        NameMap<JeiRecipeListRenderer.DisplayMode> displayModeMap = NameMap
                .of(displayMode, JeiRecipeListRenderer.DisplayMode.values())
                .id(JeiRecipeListRenderer.DisplayMode::id)
                .name(JeiRecipeListRenderer.DisplayMode::title)
                .create();
        group.addEnum("display_mode", displayMode, draft::setDisplayMode, displayModeMap, displayMode)
                .setNameKey("fte.jei.display_mode");
        group.addBool("compact_mode", initial.compactMode(), draft::setCompactMode, false)
                .setNameKey("fte.jei.compact_mode");

        var categories = JeiRecipeListRenderer.getRecipeCategoryOptions(initial.item(), displayMode);
        // When there are no recipe categories for this item and mode, only the mode and compact
        // fields are offered.
        if (categories.isEmpty()) {
            return draft;
        }
        // A stored type id that matches no category, including a null one, falls back to the first
        // category.
        var selectedCategory = categories.stream()
                .filter(category -> category.id().equals(initial.recipeTypeId()))
                .findFirst()
                .orElse(categories.get(0));
        NameMap<JeiRecipeListRenderer.RecipeCategoryOption> categoryMap = NameMap
                .of(selectedCategory, categories)
                .id(JeiRecipeListRenderer.RecipeCategoryOption::id)
                .name(JeiRecipeListRenderer.RecipeCategoryOption::title)
                .create();
        group.addEnum("default_recipe_type", selectedCategory, category -> draft.setRecipeType(category.id()), categoryMap, selectedCategory)
                .setNameKey("fte.jei.default_recipe_type");

        int pageCount = JeiRecipeListRenderer.getRecipePageCount(initial.item(), displayMode, selectedCategory.id());
        if (pageCount > 0) {
            // The page is shown 1-based, so a stored page 0 appears as 1. The value is also capped
            // at the count: a stored 7 with 5 pages shows 5. The setter subtracts 1 so the value
            // is stored 0-based again.
            int page = Math.min(initial.defaultRecipePage() + 1, pageCount);
            group.add("default_recipe_page", new IntConfig(1, pageCount), page, value -> draft.setDefaultRecipePage(value - 1), 1)
                    .setNameKey("fte.jei.default_recipe_page");
        }
        // The pin selector is offered only when a recipe type was stored before, so pin indexes
        // refer to a known category.
        if (initial.recipeTypeId() != null) {
            List<JeiRecipeListRenderer.RecipeOption> recipes = new ArrayList<>();
            // Index -1 marks the unpinned entry. setPinnedRecipe turns any negative index back
            // into null.
            recipes.add(new JeiRecipeListRenderer.RecipeOption(-1, Component.m_237115_("fte.jei.unpinned_recipe")));
            recipes.addAll(JeiRecipeListRenderer.getRecipeOptions(initial.item(), displayMode, selectedCategory.id()));
            // A size of 1 means only the unpinned entry exists, so no selector is added.
            if (recipes.size() > 1) {
                int pinnedIndex = initial.pinnedRecipeIndex() == null ? -1 : initial.pinnedRecipeIndex();
                var selectedRecipe = recipes.stream()
                        .filter(recipe -> recipe.index() == pinnedIndex)
                        .findFirst()
                        .orElse(recipes.get(0));
                NameMap<JeiRecipeListRenderer.RecipeOption> recipeMap = NameMap
                        .of(selectedRecipe, recipes)
                        .id(recipe -> Integer.toString(recipe.index()))
                        .name(JeiRecipeListRenderer.RecipeOption::title)
                        .create();
                group.addEnum("pinned_recipe", selectedRecipe, draft::setPinnedRecipe, recipeMap, selectedRecipe)
                        .setNameKey("fte.jei.pinned_recipe");
            }
        }
        return draft;
    }

    /**
     * A mutable holder filled by the form callbacks. It starts from the initial values, so fields
     * the user never touches keep them.
     */
    public static final class Draft {
        private final JeiDisplaySettings initial;
        private JeiRecipeListRenderer.DisplayMode displayMode;
        private String recipeTypeId;
        private int defaultRecipePage;
        private Integer pinnedRecipeIndex;
        private boolean compactMode;

        private Draft(JeiDisplaySettings initial) {
            this.initial = initial;
            this.displayMode = initial.displayMode();
            this.recipeTypeId = initial.recipeTypeId();
            this.defaultRecipePage = initial.defaultRecipePage();
            this.pinnedRecipeIndex = initial.pinnedRecipeIndex();
            this.compactMode = initial.compactMode();
        }

        private void setDisplayMode(JeiRecipeListRenderer.DisplayMode value) {
            displayMode = value;
        }

        private void setRecipeType(String value) {
            recipeTypeId = value;
        }

        private void setDefaultRecipePage(int value) {
            defaultRecipePage = value;
        }

        private void setPinnedRecipe(JeiRecipeListRenderer.RecipeOption value) {
            pinnedRecipeIndex = value.index() < 0 ? null : value.index();
        }

        private void setCompactMode(boolean value) {
            compactMode = value;
        }

        /**
         * A changed mode takes priority and resets the type, page and pin. Otherwise a changed
         * type resets the page and pin. Page and pin edits apply only when neither mode nor type
         * changed. The compact flag is carried over in every case, so changing the mode and the
         * page together keeps only the mode change.
         */
        public JeiDisplaySettings build() {
            JeiDisplaySettings result = initial;
            if (!Objects.equals(initial.displayMode(), displayMode)) {
                return result.withDisplayMode(displayMode).withCompactMode(compactMode);
            }
            if (!Objects.equals(initial.recipeTypeId(), recipeTypeId)) {
                return result.withRecipeType(recipeTypeId).withCompactMode(compactMode);
            }
            return result.withCompactMode(compactMode)
                    .withDefaultRecipePage(defaultRecipePage)
                    .withPinnedRecipeIndex(pinnedRecipeIndex);
        }
    }
}
