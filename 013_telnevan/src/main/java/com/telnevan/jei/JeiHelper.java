/*
 * Opens JEI's recipe screen for a stack, using the runtime kept by JeiPlugin: showRecipes focuses
 * on recipes whose output is the stack, and showUses on recipes that take it as input.
 */
package com.telnevan.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.world.item.ItemStack;

public class JeiHelper {
    public static void showRecipes(ItemStack itemStack) {
        IJeiRuntime runtime = JeiPlugin.getRuntime();
        // Does nothing until JEI has delivered its runtime, or for stacks where m_41619_ is true.
        if (runtime == null || itemStack.m_41619_()) return;
        IFocus<ItemStack> focus = runtime.getJeiHelpers()
                .getFocusFactory()
                .createFocus(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, itemStack);
        runtime.getRecipesGui().show(focus);
    }

    public static void showUses(ItemStack itemStack) {
        IJeiRuntime runtime = JeiPlugin.getRuntime();
        if (runtime == null || itemStack.m_41619_()) return;
        IFocus<ItemStack> focus = runtime.getJeiHelpers()
                .getFocusFactory()
                .createFocus(RecipeIngredientRole.INPUT, VanillaTypes.ITEM_STACK, itemStack);
        runtime.getRecipesGui().show(focus);
    }
}
