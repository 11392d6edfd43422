// Stand-in for Extra Holo Page's StatBarShowManager: groups of stat bars (by their label key) that Extra Holo Page
// takes off the stats screens together.
package net.syvalix.extraholopage.api;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class StatBarShowManager {
    private static final StatBarShowManager INSTANCE = new StatBarShowManager();
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();

    public static StatBarShowManager getInstance() {
        return INSTANCE;
    }

    public void registerDestroyWithGroup(String group, String statBar) {
        groups.computeIfAbsent(group, key -> new LinkedHashSet<>()).add(statBar);
    }

    /** The stat bars of the group. */
    public Set<String> getGroup(String group) {
        return groups.getOrDefault(group, Set.of());
    }
}
