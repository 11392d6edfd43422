// Stand-in for JEI's ElementPrefixParser: the search prefixes (none, '@' mod name) and the split of a token into prefix and text.
package mezz.jei.gui.search;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.helpers.IColorHelper;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.common.config.IIngredientFilterConfig;
import mezz.jei.core.search.PrefixInfo;
import mezz.jei.core.search.SearchMode;
import mezz.jei.core.search.suffixtree.GeneralizedSuffixTree;
import mezz.jei.gui.ingredients.IListElement;
import mezz.jei.gui.ingredients.IListElementInfo;

public class ElementPrefixParser {
    /** A token without a prefix: searches the names, and every prefix whose mode is ENABLED. */
    public static final PrefixInfo<IListElementInfo<?>, IListElement<?>> NO_PREFIX = new PrefixInfo<>(
            '\0', () -> SearchMode.ENABLED, info -> List.of(info.getName()), GeneralizedSuffixTree::new);

    private final Map<Character, PrefixInfo<IListElementInfo<?>, IListElement<?>>> map = new LinkedHashMap<>();

    public ElementPrefixParser(IIngredientManager ingredientManager, IIngredientFilterConfig config, IColorHelper colorHelper) {
        addPrefix(new PrefixInfo<>('@', () -> SearchMode.REQUIRE_PREFIX, IListElementInfo::getModNames, GeneralizedSuffixTree::new));
    }

    protected void addPrefix(PrefixInfo<IListElementInfo<?>, IListElement<?>> prefixInfo) {
        map.put(prefixInfo.getPrefix(), prefixInfo);
    }

    public List<PrefixInfo<IListElementInfo<?>, IListElement<?>>> allPrefixInfos() {
        List<PrefixInfo<IListElementInfo<?>, IListElement<?>>> all = new ArrayList<>();
        all.add(NO_PREFIX);
        all.addAll(map.values());
        return all;
    }

    /** The token's first character picks its prefix, unless no prefix has that character. */
    public TokenInfo parseToken(String token) {
        PrefixInfo<IListElementInfo<?>, IListElement<?>> prefixInfo = token.isEmpty() ? null : map.get(token.charAt(0));
        if (prefixInfo == null) return new TokenInfo(token, NO_PREFIX);
        return new TokenInfo(token.substring(1), prefixInfo);
    }

    public record TokenInfo(String token, PrefixInfo<IListElementInfo<?>, IListElement<?>> prefixInfo) {
    }
}
