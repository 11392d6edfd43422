/*
 * A button with a width of 70 that opens a popover of variant filters and shows the current choice
 * on its label. A selection made in the popover comes back through onSelect. There the filter name
 * is localized and passed with the filter to handleSelection. update resets the label text,
 * refreshes the popover's list and calls resetVisuals.
 */
package com.telnevan.gui.holo.variant;

import com.telnevan.gui.holo.sorter.HoloSortButton;
import com.telnevan.util.IVariantFilter;

import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.module.schematic.OutcomePreview;

@ParametersAreNonnullByDefault
public class IHoloVariantSortButton extends HoloSortButton<IVariantFilter> {

    private final IHoloVariantSortPopover popover;

    public IHoloVariantSortButton(int x, int y, Consumer<IVariantFilter> onSelect) {
        super(x, y, 70, onSelect);
        // The popover sits 11 units below the button and sends clicks to this button's onSelect
        // rather than straight to the caller.
        popover = new IHoloVariantSortPopover(0, 11, this::onSelect);
        addChild(popover);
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

    public void update(OutcomePreview[] previews) {
        // The label goes back to the localized prompt on each update, which clears any earlier
        // selection text.
        label.setString(I18n.m_118938_("cda.tetra.holo.craft.variants_sort.label"));
        popover.update(previews);
        resetVisuals();
    }

    private void onSelect(IVariantFilter select) {
        String name = I18n.m_118938_(select.name);
        // Fixed prefix followed by the localized name in brackets; the § code changes the colour
        // of the bracketed part.
        String displayText = "当前选择：§7[" + name + "]";
        handleSelection(select, displayText);
    }
}
