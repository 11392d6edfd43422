// Stand-in for Tetra's StatSorterStore: the sorters that data adds (the stand-in's data adds none).
package se.mickelus.tetra.gui.stats.data;

import java.util.ArrayList;
import java.util.List;

import se.mickelus.tetra.gui.stats.sorting.IStatSorter;

public class StatSorterStore {
    public static final StatSorterStore instance = new StatSorterStore();
    private final List<IStatSorter> sorters = new ArrayList<>();

    public IStatSorter[] getSorters() {
        return sorters.toArray(IStatSorter[]::new);
    }
}
