/*
 * Opens the recipe viewer's screen focused on an item, either as an output or as an input. Both
 * methods read the runtime stored by JeiPlugin and do nothing while it is null or when the stack
 * check fails.
 */
package com.calvinix.client.jei.helper;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.world.item.ItemStack;

public class JeiHelper {

    /**
     * 展示配方
     *
     * @param stack 要查看配方的物品
     */
    public static void showRecipes(ItemStack stack) {
        IJeiRuntime runtime = JeiPlugin.getRuntime();
        if (runtime == null || stack.m_41619_()) return;

        // The OUTPUT role focuses on recipes that produce the stack; showUses uses INPUT for
        // recipes that consume it.
        IFocus<ItemStack> focus = runtime.getJeiHelpers().getFocusFactory().createFocus(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, stack);
        runtime.getRecipesGui().show(focus);
    }

    /**
     * 展示用途
     *
     * @param stack 要查看用途的物品
     */
    public static void showUses(ItemStack stack) {
        IJeiRuntime runtime = JeiPlugin.getRuntime();
        if (runtime == null || stack.m_41619_()) return;

        IFocus<ItemStack> focus = runtime.getJeiHelpers().getFocusFactory().createFocus(RecipeIngredientRole.INPUT, VanillaTypes.ITEM_STACK, stack);
        runtime.getRecipesGui().show(focus);
    }
}
