/*
 * A paged popover that lists every filter held by the shared IVariantFilterManager instance. Names
 * are localized through I18n for both the display name and the entry label. A click passes the
 * filter object to the selection callback. update stores the given previews and rebuilds the list
 * from the manager, starting on the first page.
 */
package com.telnevan.gui.holo.variant;

import com.telnevan.gui.holo.sorter.HoloSortPopover;
import com.telnevan.util.IVariantFilter;
import com.telnevan.util.IVariantFilterManager;

import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.tetra.module.schematic.OutcomePreview;

@ParametersAreNonnullByDefault
public class IHoloVariantSortPopover extends HoloSortPopover<IVariantFilter> {
    
    private final IVariantFilterManager filterManager;
     
    private OutcomePreview[] sourcePreviews;

    public IHoloVariantSortPopover(int x, int y, Consumer<IVariantFilter> onSelect) {
        super(x, y, onSelect);
        // Every popover uses the same manager singleton, so all of them offer the same filter set.
        this.filterManager = IVariantFilterManager.INSTANCE;

    }

    @Override
    public void updateData() {
        // The list comes entirely from the manager; the previews do not narrow it.
        this.allItems = filterManager.getFilters();
        this.focusPage = 0;
        setPage(0);
    }

    public void update(OutcomePreview[] previews) {
        this.sourcePreviews = previews;
        updateData();
    }

    @Override
    protected boolean shouldShowAllOption() {
        return false;
    }

    @Override
    protected String getItemDisplayName(IVariantFilter filter) {
        return I18n.m_118938_(filter.name);
    }

    @Override
    protected SortItem createItem(int x, int y, IVariantFilter data, Consumer<IVariantFilter> onClick) {
        return new FilterItem(x, y, data, onClick);
    }

    private static class FilterItem extends SortItem {
        public FilterItem(int x, int y, IVariantFilter filter, Consumer<IVariantFilter> onClick) {
            // The label is localized once, when the entry is built, so a later language change
            // shows only after the list is rebuilt.
            super(x, y,40, 10, I18n.m_118938_(filter.name), () -> onClick.accept(filter));
        }
    }
}
