// Stand-in for JEI's IIngredientFilterConfig: only the type the parts name.
package mezz.jei.common.config;

public interface IIngredientFilterConfig {
}
