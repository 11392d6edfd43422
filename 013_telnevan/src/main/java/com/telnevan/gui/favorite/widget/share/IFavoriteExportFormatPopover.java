/*
 * Adapts HoloSortPopover to the export formats. The item list is every FavoriteExportFormat
 * constant in declaration order, shown from page 0 with no "all" option. Each row is a fixed 120
 * by 10 pixel entry whose click passes its own constant to onSelect.
 */
package com.telnevan.gui.favorite.widget.share;

import com.telnevan.gui.holo.sorter.HoloSortPopover;

import java.util.Arrays;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class IFavoriteExportFormatPopover extends HoloSortPopover<FavoriteExportFormat> {

    public IFavoriteExportFormatPopover(int x, int y, Consumer<FavoriteExportFormat> onSelect) {
        super(x, y, onSelect);
        // Fills the list in the constructor so the rows exist before the first draw.
        this.updateData();
    }

    @Override
    public void updateData() {
        // The enum is fixed, so each call rebuilds the same list and resets paging to the first
        // page.
        this.allItems = Arrays.asList(FavoriteExportFormat.values());
        this.focusPage = 0;
        this.setPage(0);
    }

    @Override
    protected boolean shouldShowAllOption() {
        return false;
    }

    @Override
    protected String getItemDisplayName(FavoriteExportFormat item) {
        return item.getDisplayName();
    }

    @Override
    protected SortItem createItem(int x, int y, FavoriteExportFormat item, Consumer<FavoriteExportFormat> onClick) {
        return new FormatItem(x, y, item, onClick);
    }

    private static class FormatItem extends SortItem {
        private FormatItem(int x, int y, FavoriteExportFormat item, Consumer<FavoriteExportFormat> onClick) {
            super(x, y, 120, 10, item.getDisplayName(), () -> onClick.accept(item));
        }
    }
}
