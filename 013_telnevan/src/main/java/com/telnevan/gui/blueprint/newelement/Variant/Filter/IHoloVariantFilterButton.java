/*
 * Sort-style button whose popover lists variant filters; a pick in the popover comes back through
 * this button's onSelect, which passes the filter and its translated name to handleSelection.
 */
package com.telnevan.gui.blueprint.newelement.Variant.Filter;

import com.telnevan.gui.holo.sorter.HoloSortButton;
import com.telnevan.util.IVariantFilter;

import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.mutil.gui.GuiElement;

@ParametersAreNonnullByDefault
public class IHoloVariantFilterButton extends HoloSortButton<IVariantFilter> {

    private final IHoloVariantFilterPopover popover;

    public IHoloVariantFilterButton(int x, int y, Consumer<IVariantFilter> onSelect) {
        super(x, y, 70, onSelect);

        // The popover sits 11 pixels below the button's origin and reports picks to this class's
        // onSelect rather than straight to the caller's consumer, so the filter's name can be
        // translated first.
        popover = new IHoloVariantFilterPopover(0, 11, this::onSelect);
        addChild(popover);

        init("cda.tetra.holo.craft.variants_sort.label");
        // Filled at construction so the list exists before the popover is first opened;
        // refreshFilters repeats this to pick up the manager's current list.
        popover.updateData();
    }

    @Override
    protected GuiElement getPopoverElement() {
        return popover;
    }

    @Override
    protected boolean isPopoverVisible() {
        return popover.isVisible();
    }

    @Override
    protected void setPopoverVisible(boolean visible) {
        popover.setVisible(visible);
    }

    public void refreshFilters() {
        popover.updateData();
    }

    private void onSelect(IVariantFilter variantFilter) {
        handleSelection(variantFilter, I18n.m_118938_(variantFilter.name));
    }
}
