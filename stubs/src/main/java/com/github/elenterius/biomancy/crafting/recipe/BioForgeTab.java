// Stand-in for Biomancy's bio forge tab: a tab of the bio forge's recipe book, by its id (a search tab's ends in _search).
package com.github.elenterius.biomancy.crafting.recipe;

import java.util.List;

public record BioForgeTab(String enumId) {
    public static final BioForgeTab SEARCH = new BioForgeTab("biomancy_search");
    public static final BioForgeTab WEAPONS = new BioForgeTab("biomancy_weapons");
    public static final BioForgeTab MISC = new BioForgeTab("biomancy_misc");
    public static final List<BioForgeTab> TABS = List.of(SEARCH, WEAPONS, MISC);
}
