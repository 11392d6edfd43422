// Stand-in for JEI's IRecipeCatalystRegistration: what makes a category's recipes (shown with them, looked up by them).
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... ingredients);
}
