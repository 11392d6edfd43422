// Stand-in for JEI's IRecipeSlotView: one laid-out slot, as drawn.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();

    /** Stand-in for its ingredients: the item stacks the slot cycles through. */
    List<ItemStack> getItemStacks();
}
