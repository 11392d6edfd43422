// Stand-in for JEI's IRecipeCatalystLookup: a category's catalysts.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

import mezz.jei.api.ingredients.ITypedIngredient;

public interface IRecipeCatalystLookup {
    Stream<ITypedIngredient<?>> get();
}
