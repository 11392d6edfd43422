/*
 * Popover that shows whatever sorter list its owner passes to update, one 40×10 entry per sorter
 * labelled with the sorter's name. It passes the clicked sorter to the consumer given at
 * construction.
 */
package com.telnevan.gui.blueprint.newelement.Variant.Sorter;

import com.telnevan.gui.holo.sorter.HoloSortPopover;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import se.mickelus.tetra.gui.stats.sorting.IStatSorter;

@ParametersAreNonnullByDefault
public class IHoloVariantSortPopover extends HoloSortPopover<IStatSorter> {

    public IHoloVariantSortPopover(int x, int y, Consumer<IStatSorter> onSelect) {
        super(x, y, onSelect);
    }

    public void update(Collection<IStatSorter> sorters) {
        // List.copyOf takes an immutable snapshot, so later changes to the caller's collection do
        // not reach the popover; a null element would throw NullPointerException.
        allItems = List.copyOf(sorters);
        updateData();
    }

    @Override
    public void updateData() {
        // Unlike the filter popover, this only resets to the first page; the items themselves come
        // from update.
        focusPage = 0;
        setPage(0);
    }

    @Override
    protected boolean shouldShowAllOption() {
        return false;
    }

    @Override
    protected String getItemDisplayName(IStatSorter sorter) {
        return sorter.getName();
    }

    @Override
    protected HoloSortPopover.SortItem createItem(int x, int y, IStatSorter sorter, Consumer<IStatSorter> onClick) {
        return new SorterItem(x, y, sorter, onClick);
    }

    private static class SorterItem extends HoloSortPopover.SortItem {
        private SorterItem(int x, int y, IStatSorter sorter, Consumer<IStatSorter> onClick) {
            super(x, y, 40, 10, sorter.getName(), () -> onClick.accept(sorter));
        }
    }
}
