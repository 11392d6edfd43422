/*
 * Checks that the mixin on JEI's ElementPrefixParser is applied and changes how search tokens
 * reach tooltip text. The parser and an ElementSearch over two elements with tooltip lines are
 * built once for the class, and each test parses one token and compares the set of matched
 * elements.
 */
package net.syvalix.jtcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import mezz.jei.api.helpers.IColorHelper;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.common.config.IIngredientFilterConfig;
import mezz.jei.gui.ingredients.IListElement;
import mezz.jei.gui.ingredients.ListElementInfo;
import mezz.jei.gui.search.ElementPrefixParser;
import mezz.jei.gui.search.ElementSearch;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Loader;
import standin.agent.Agent;

class JeiTooltipChineseSearchTest {
    /**
     * Empty anonymous elements act only as identities in the result sets.
     */
    private static final IListElement<String> APPLE = new IListElement<>() {};
    private static final IListElement<String> PEAR = new IListElement<>() {};
    private static ElementPrefixParser parser;
    private static ElementSearch search;

    @BeforeAll
    static void start() {
        Loader.start();
        // As JEI builds its ingredient filter: the parser (patched as it loads), then the search fed with each element.
        parser = new ElementPrefixParser(new IIngredientManager() {}, new IIngredientFilterConfig() {}, new IColorHelper() {});
        search = new ElementSearch(parser);
        search.add(new ListElementInfo<>(APPLE, "Minecraft", List.of("Apple", "Crunchy Red Fruit")));
        search.add(new ListElementInfo<>(PEAR, "Minecraft", List.of("Pear", "Soft Green Fruit")));
    }

    @Test
    void tooltipPrefixFindsOnlyTheElementWhoseTooltipHasTheText() {
        assertTrue(Agent.appliedMixins().contains(
                "net.syvalix.jtcs.core.mixins.ElementPrefixParserMixin -> mezz.jei.gui.search.ElementPrefixParser"));
        // With the '>' prefix, the lower-case "crunchy" matches "Crunchy Red Fruit", which only
        // APPLE's tooltip has.
        assertEquals(Set.of(APPLE), search.getSearchResults(parser.parseToken(">crunchy")));
    }

    @Test
    void tooltipPrefixIsAlwaysEnabledSoPlainTextReachesTooltipsToo() {
        // "soft" carries no prefix, yet it still matches PEAR's "Soft Green Fruit", so tooltip
        // text is searched even for plain text.
        assertEquals(Set.of(PEAR), search.getSearchResults(parser.parseToken("soft")));
    }
}
