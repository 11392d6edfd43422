// Stand-in for Tetra's StatsHelper: array helpers for multi-value tooltips.
package se.mickelus.tetra.gui.stats;

import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;

public class StatsHelper {
    public static IStatGetter[] withStats(IStatGetter... statGetters) {
        return statGetters;
    }

    public static IStatFormat[] withFormat(IStatFormat... formatters) {
        return formatters;
    }
}
