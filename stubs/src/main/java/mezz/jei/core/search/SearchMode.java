// Stand-in for JEI's SearchMode: ENABLED is searched with or without the prefix, REQUIRE_PREFIX only with it.
package mezz.jei.core.search;

public enum SearchMode {
    ENABLED, REQUIRE_PREFIX
}
