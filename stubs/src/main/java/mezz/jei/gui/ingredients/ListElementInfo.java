// Stand-in for JEI's ListElementInfo: an element with its mod name and tooltip lines (the first line is its name).
package mezz.jei.gui.ingredients;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.common.config.IIngredientFilterConfig;

public class ListElementInfo<V> implements IListElementInfo<V> {
    private final IListElement<V> element;
    private final String modName;
    private final List<String> tooltip;

    public ListElementInfo(IListElement<V> element, String modName, List<String> tooltip) {
        this.element = element;
        this.modName = modName;
        this.tooltip = List.copyOf(tooltip);
    }

    @Override
    public IListElement<V> getElement() { return element; }

    @Override
    public String getName() { return tooltip.get(0).toLowerCase(Locale.ROOT); }

    @Override
    public Collection<String> getModNames() { return List.of(modName.toLowerCase(Locale.ROOT)); }

    /**
     * Both arguments are ignored; JEI's class builds the lines from the ingredient using them.
     */
    @Override
    public List<String> getTooltipStrings(IIngredientFilterConfig config, IIngredientManager ingredientManager) {
        return tooltip.stream().map(line -> line.toLowerCase(Locale.ROOT)).toList();
    }
}
