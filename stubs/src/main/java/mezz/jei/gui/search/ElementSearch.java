// Stand-in for JEI's ElementSearch: one storage per prefix, filled from each element's strings, searched by token.
package mezz.jei.gui.search;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import mezz.jei.core.search.ISearchStorage;
import mezz.jei.core.search.PrefixInfo;
import mezz.jei.core.search.SearchMode;
import mezz.jei.gui.ingredients.IListElement;
import mezz.jei.gui.ingredients.IListElementInfo;

public class ElementSearch implements IElementSearch {
    private final Map<PrefixInfo<IListElementInfo<?>, IListElement<?>>, ISearchStorage<IListElement<?>>> storages = new LinkedHashMap<>();

    public ElementSearch(ElementPrefixParser elementPrefixParser) {
        for (PrefixInfo<IListElementInfo<?>, IListElement<?>> prefixInfo : elementPrefixParser.allPrefixInfos()) {
            storages.put(prefixInfo, prefixInfo.createStorage());
        }
    }

    @Override
    public void add(IListElementInfo<?> info) {
        storages.forEach((prefixInfo, storage) -> {
            for (String string : prefixInfo.getStrings(info)) storage.put(string, info.getElement());
        });
    }

    /** A prefixed token searches its prefix's storage; a plain one every storage whose mode is ENABLED. */
    public Set<IListElement<?>> getSearchResults(ElementPrefixParser.TokenInfo tokenInfo) {
        Set<IListElement<?>> results = new LinkedHashSet<>();
        if (tokenInfo.token().isEmpty()) return results;
        if (tokenInfo.prefixInfo() != ElementPrefixParser.NO_PREFIX) {
            storages.get(tokenInfo.prefixInfo()).getSearchResults(tokenInfo.token(), results::addAll);
            return results;
        }
        storages.forEach((prefixInfo, storage) -> {
            if (prefixInfo.getMode() == SearchMode.ENABLED) storage.getSearchResults(tokenInfo.token(), results::addAll);
        });
        return results;
    }
}
