// Stand-in for JEI's IListElementInfo: the searchable strings of one list element.
package mezz.jei.gui.ingredients;

import java.util.Collection;
import java.util.List;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.common.config.IIngredientFilterConfig;

public interface IListElementInfo<V> {
    IListElement<V> getElement();

    /** The display name, lower-cased. */
    String getName();

    /** The owning mod's names, lower-cased. */
    Collection<String> getModNames();

    /** The tooltip lines, lower-cased. */
    List<String> getTooltipStrings(IIngredientFilterConfig config, IIngredientManager ingredientManager);
}
