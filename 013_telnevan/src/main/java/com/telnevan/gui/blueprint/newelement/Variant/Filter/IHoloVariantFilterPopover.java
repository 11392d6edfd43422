/*
 * Popover listing the variant filters held by the shared IVariantFilterManager instance. It shows
 * one 40×10 entry per filter, labelled with the filter's translated name, and clicking an entry
 * passes that filter to the consumer given at construction.
 */
package com.telnevan.gui.blueprint.newelement.Variant.Filter;

import com.telnevan.gui.holo.sorter.HoloSortPopover;
import com.telnevan.util.IVariantFilter;
import com.telnevan.util.IVariantFilterManager;

import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

@ParametersAreNonnullByDefault
public class IHoloVariantFilterPopover extends HoloSortPopover<IVariantFilter> {

    private final IVariantFilterManager filterManager;

    public IHoloVariantFilterPopover(int x, int y, Consumer<IVariantFilter> onSelect) {
        super(x, y, onSelect);
        this.filterManager = IVariantFilterManager.INSTANCE;
    }

    @Override
    public void updateData() {
        // Each call reloads the list from the manager and then returns to the first page, so a
        // page index left over from an earlier, longer list is not reused.
        allItems = filterManager.getFilters();
        focusPage = 0;
        setPage(0);
    }

    @Override
    protected boolean shouldShowAllOption() {
        // No catch-all entry is added, so the popover shows only the manager's filters.
        return false;
    }

    @Override
    protected String getItemDisplayName(IVariantFilter filter) {
        return I18n.m_118938_(filter.name);
    }

    @Override
    protected SortItem createItem(int x, int y, IVariantFilter filter, Consumer<IVariantFilter> onClick) {
        return new FilterItem(x, y, filter, onClick);
    }

    private static class FilterItem extends HoloSortPopover.SortItem {
        private FilterItem(int x, int y, IVariantFilter filter, Consumer<IVariantFilter> onClick) {
            super(x, y, 40, 10, I18n.m_118938_(filter.name), () -> onClick.accept(filter));
        }
    }
}
