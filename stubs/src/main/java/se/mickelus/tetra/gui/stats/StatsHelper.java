// Stand-in for Tetra's StatsHelper: array helpers for multi-value tooltips; stats summed and multiplied.
package se.mickelus.tetra.gui.stats;

import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import java.util.Arrays;

public class StatsHelper {
    public static IStatGetter[] withStats(IStatGetter... statGetters) {
        return statGetters;
    }

    public static IStatFormat[] withFormat(IStatFormat... formatters) {
        return formatters;
    }

    public static IStatGetter sum(IStatGetter... statGetters) {
        return sum(0, statGetters);
    }

    /** An offset plus each stat. */
    public static IStatGetter sum(double offset, IStatGetter... statGetters) {
        return (player, itemStack) -> offset + Arrays.stream(statGetters).mapToDouble(getter -> getter.getValue(player, itemStack)).sum();
    }

    /** A factor times each stat. */
    public static IStatGetter multiply(double factor, IStatGetter... statGetters) {
        return (player, itemStack) -> Arrays.stream(statGetters).mapToDouble(getter -> getter.getValue(player, itemStack)).reduce(factor, (a, b) -> a * b);
    }

    public static IStatGetter multiply(IStatGetter first, IStatGetter second) {
        return (player, itemStack) -> first.getValue(player, itemStack) * second.getValue(player, itemStack);
    }
}
