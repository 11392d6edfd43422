/*
 * A paged popover that lists stat sorters by name and reports the clicked sorter to the selection
 * callback. It shows ten entries per page. Each update call replaces the whole list and returns to
 * the first page.
 */
package com.telnevan.gui.holo.variant;

import com.telnevan.gui.holo.sorter.HoloSortPopover;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import se.mickelus.tetra.gui.stats.sorting.IStatSorter;

@ParametersAreNonnullByDefault
public class IHoloSchematicSortPopover extends HoloSortPopover<IStatSorter>{

    private IStatSorter[] sorters;

    public IHoloSchematicSortPopover(int x, int y, Consumer<IStatSorter> onSelect) {
        super(x, y, onSelect);
        // Overrides the parent's page size for this popover only.
        this.ELEMENTS_PER_PAGE = 10;
    }

    @Override
    public void updateData() {
        // List.of throws on a null array or a null element, so update must receive a fully filled
        // array before this runs.
        allItems = List.of(sorters);
        focusPage = 0;
        setPage(0);
    }

    public void update(IStatSorter[] sorters) {
        this.sorters = sorters;
        updateData();
    }

    @Override
    protected boolean shouldShowAllOption() {
        return false;
    }

    @Override
    protected String getItemDisplayName(IStatSorter filter) {
        return filter.getName();
    }

    @Override
    protected SortItem createItem(int x, int y, IStatSorter data, Consumer<IStatSorter> onClick) {
        return new ISortItem(x, y, data, onClick);
    }

    private static class ISortItem extends SortItem {
        public ISortItem(int x, int y, IStatSorter statSorter, Consumer<IStatSorter> onClickHandler) {
            // The label comes from getName, so it matches the name getItemDisplayName returns for
            // the same sorter.
            super(x, y,40, 10, statSorter.getName(), () -> onClickHandler.accept(statSorter));
        }
    }
}
