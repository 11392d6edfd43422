// Stand-in for JEI's IIngredientManager: only the type the parts name.
package mezz.jei.api.runtime;

public interface IIngredientManager {
}
