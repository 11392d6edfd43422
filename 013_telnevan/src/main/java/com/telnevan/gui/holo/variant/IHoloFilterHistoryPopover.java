/*
 * A paged popover that lists plain strings and hands the clicked string straight to the selection
 * callback. Callers pass the list through update. The list is then shown from its first page, and
 * each entry's label is the string itself.
 */
package com.telnevan.gui.holo.variant;

import com.telnevan.gui.holo.sorter.HoloSortPopover;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class IHoloFilterHistoryPopover extends HoloSortPopover<String> {

    private List<String> sourceSlots;

    public IHoloFilterHistoryPopover(int x, int y, Consumer<String> onSelect) {
        super(x, y, onSelect);
    }

    @Override
    public void updateData() {
        // Until update has supplied a list this does nothing, so the popover keeps whatever it had
        // before.
        if (sourceSlots != null) {
            allItems = sourceSlots;
            // Rebuilding always returns to the first page; this stops the focus staying on a page
            // the new list may not have.
            focusPage = 0;
            setPage(0);
        }
    }

    public void update(List<String> allSlot) {
        sourceSlots = allSlot;
        updateData();
    }

    @Override
    protected void handleSelect(String item) {
        onSelectCallback.accept(item);
    }

    @Override
    protected boolean shouldShowAllOption() {
        return false;
    }

    @Override
    protected String getItemDisplayName(String slot) {
        return slot;
    }

    @Override
    protected SortItem createItem(int x, int y, String data, Consumer<String> onClick) {
        return new SlotItem(x, y, data, onClick);
    }

    private static class SlotItem extends SortItem {
        public SlotItem(int x, int y, String slot, Consumer<String> onClick) {
            super(x, y, 40, 10, slot, () -> onClick.accept(slot));
        }
    }
}
