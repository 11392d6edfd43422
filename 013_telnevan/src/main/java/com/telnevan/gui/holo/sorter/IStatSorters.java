/*
 * Static holder for a list of stat sorters: empty until setDerivedSorters replaces it, storing the
 * given list itself rather than a copy.
 */
package com.telnevan.gui.holo.sorter;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import se.mickelus.tetra.gui.stats.sorting.IStatSorter;

@ParametersAreNonnullByDefault
public class IStatSorters {

    public static List<IStatSorter> derivedSorters = Collections.emptyList();

    public static void setDerivedSorters(List<IStatSorter> sorters) {
        derivedSorters = sorters;
    }

}
