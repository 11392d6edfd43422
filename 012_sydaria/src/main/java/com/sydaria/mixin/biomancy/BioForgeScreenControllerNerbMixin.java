/*
 * Replaces BioForge's recipe list refresh with its own pass when BioForgeRecipeBookCompat is
 * enabled and the controller's fields can be read. It reads the controller's state by field name
 * and collects the active tab's recipe collections. It then filters them by progression, fit,
 * search text and craftability, writes the list back and cancels the original. If any step before
 * that finds missing state, it returns early and the original method runs instead.
 */
package com.sydaria.mixin.biomancy;

import com.sydaria.client.biomancy.BioForgeRecipeBookCompat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.stats.RecipeBook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.elenterius.biomancy.client.gui.BioForgeScreenController")
public abstract class BioForgeScreenControllerNerbMixin {

    /**
     * Rebuilds the shown recipe list of the active tab itself and skips the original
     * updateAndSearchRecipes when the controller state is usable.
     */
    @Inject(method = "updateAndSearchRecipes", at = @At("HEAD"), cancellable = true, remap = false)
    private void sydaria$rebuildBioForgeRecipes(final CallbackInfo ci) {
        if (!BioForgeRecipeBookCompat.isEnabled()) {
            return;
        }

        // Fields are fetched by name through the compat helper; the check below treats a null
        // result as unusable state.
        final Minecraft minecraft = BioForgeRecipeBookCompat.getControllerField(this, "minecraft", Minecraft.class);
        final List<?> tabs = BioForgeRecipeBookCompat.getControllerField(this, "tabs", List.class);
        final Object itemCounter = BioForgeRecipeBookCompat.getControllerField(this, "itemCounter", Object.class);
        final String currentSearchString = BioForgeRecipeBookCompat.getControllerField(this, "currentSearchString", String.class);
        final int activeTabIndex = BioForgeRecipeBookCompat.getControllerIntField(this, "activeTab");
        // The tab index must lie between 0 and tabs.size() - 1; with two tabs, index 2 leaves the
        // refresh to the original method.
        if (minecraft == null || minecraft.f_91074_ == null || tabs == null || activeTabIndex < 0 || activeTabIndex >= tabs.size()) {
            return;
        }

        final LocalPlayer player = minecraft.f_91074_;
        final RecipeBook recipeBook = player.m_108631_();
        final boolean ignoreProgression = BioForgeRecipeBookCompat.shouldIgnoreProgression(player);

        final List<RecipeCollection> recipes = BioForgeRecipeBookCompat.collectRecipes(
            player,
            tabs.get(activeTabIndex),
            itemCounter,
            recipeBook,
            ignoreProgression
        );

        // The removeIf calls filter a copy, so the list returned by collectRecipes is never
        // changed.
        final ArrayList<RecipeCollection> shownRecipes = new ArrayList<>(recipes);
        if (!ignoreProgression) {
            shownRecipes.removeIf(recipeCollection -> !recipeCollection.m_100498_());
        }
        shownRecipes.removeIf(recipeCollection -> !BioForgeRecipeBookCompat.hasFittingRecipes(recipeCollection));
        // The progression and fit filters run before the search; a null search string counts as
        // empty.
        BioForgeRecipeBookCompat.applySearch(minecraft, shownRecipes, currentSearchString == null ? "" : currentSearchString);

        // The craftable-only filter runs last, and only while the recipe book reports the BioForge
        // filter as on.
        if (BioForgeRecipeBookCompat.isFilteringBioForge(recipeBook)) {
            shownRecipes.removeIf(recipeCollection -> !BioForgeRecipeBookCompat.hasCraftableRecipes(recipeCollection));
        }

        BioForgeRecipeBookCompat.setShownRecipes(this, shownRecipes);

        // Replace the original method.
        ci.cancel();
    }
}
