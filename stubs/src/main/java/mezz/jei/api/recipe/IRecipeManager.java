// Stand-in for JEI's IRecipeManager: looks categories, recipes and catalysts up, and lays a recipe out to draw.
package mezz.jei.api.recipe;

import java.util.Optional;

import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeManager {
    IRecipeCategoriesLookup createRecipeCategoryLookup();

    <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType);

    IRecipeCatalystLookup createRecipeCatalystLookup(RecipeType<?> recipeType);

    <T> Optional<IRecipeLayoutDrawable<T>> createRecipeLayoutDrawable(IRecipeCategory<T> recipeCategory, T recipe, IFocusGroup focusGroup);
}
