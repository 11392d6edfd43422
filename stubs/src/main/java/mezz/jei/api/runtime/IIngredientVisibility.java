// Stand-in for JEI's IIngredientVisibility: whether an ingredient is shown in the list.
package mezz.jei.api.runtime;

public interface IIngredientVisibility {
}
