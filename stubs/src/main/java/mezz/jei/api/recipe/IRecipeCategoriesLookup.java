// Stand-in for JEI's IRecipeCategoriesLookup: the categories, all or those with recipes for the foci.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.stream.Stream;

import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoriesLookup {
    IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> focuses);

    Stream<IRecipeCategory<?>> get();
}
