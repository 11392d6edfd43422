// Stand-in for JEI's IElementSearch: the built search over the ingredient list.
package mezz.jei.gui.search;

import mezz.jei.gui.ingredients.IListElementInfo;

public interface IElementSearch {
    void add(IListElementInfo<?> info);
}
