// Stand-in for JEI's IFocusFactory: makes foci.
package mezz.jei.api.recipe;

import java.util.Collection;

import mezz.jei.api.ingredients.IIngredientType;

/**
 * Declares fewer methods than JEI's IFocusFactory.
 */
public interface IFocusFactory {
    <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> ingredientType, V ingredient);

    IFocusGroup createFocusGroup(Collection<? extends IFocus<?>> focuses);
}
