// Stand-in for Extra Holo Page's OverhaulCompat: joins a context group onto a text of context groups.
package net.syvalix.extraholopage.compat;

public class OverhaulCompat {
    public static String mergeGroup(String groups, String group) {
        return groups == null || groups.isEmpty() ? group : groups + ", " + group;
    }
}
