/*
 * Declares one setter that replaces a list of IStatSorter instances.
 */
package com.telnevan.accessor;

import java.util.List;

import se.mickelus.tetra.gui.stats.sorting.IStatSorter;

public interface HoloSortButtonAccessor {
    void setSorters(List<IStatSorter> sorters);
}
