/*
 * A sort-style button opens a popover listing the ISchematicFilter choices and reports the picked
 * one to the callback given at construction. The popover is a child of the button, placed 11 below
 * it. A pick in the popover goes through onSelect to handleSelection, together with the string
 * I18n gives for the filter's key. The width is 11 plus a value measured from the resolved label
 * text, and the popover's data is loaded once at the end of the constructor.
 */
package com.telnevan.gui.blueprint.newelement.Schematic.Filter;

import com.telnevan.gui.holo.sorter.HoloSortButton;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiElement;

@ParametersAreNonnullByDefault
public class IHoloSchematicFilterButton extends HoloSortButton<ISchematicFilter> {
    private final IHoloSchematicFilterPopover popover;
    private final List<Component> filterTooltip = List.of(
            Component.m_237115_("tetra.telnevan.blueprint.schematic_filter.tooltip")
    );

    public IHoloSchematicFilterButton(int x, int y, Consumer<ISchematicFilter> onSelect) {
        super(x, y, 11 + Minecraft.m_91087_().f_91062_.m_92895_(
                I18n.m_118938_("tetra.telnevan.blueprint.schematic_filter.label")
        ), onSelect);
        this.popover = new IHoloSchematicFilterPopover(0, 11, this::onSelect);
        addChild(this.popover);
        init("tetra.telnevan.blueprint.schematic_filter.label");
        this.popover.updateData();
    }

    /**
     * Clears the label text and sets the width back to 11, which is the same fixed base the
     * constructor adds the label width to.
     */
    public void removeString() {
        init("");
        setWidth(11);
    }

    @Override
    public GuiElement getPopoverElement() {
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

    // 筛选回调
    private void onSelect(ISchematicFilter filter) {
        handleSelection(filter, I18n.m_118938_(filter.getTranslationKey()));
    }

    // 悬停提示逻辑
    @Override
    public List<Component> getTooltipLines() {
        // The tooltip is returned only while the button has focus and the popover is closed; in
        // every other case the method returns null.
        if (hasFocus() && !isPopoverVisible()) {
            return filterTooltip;
        }
        return null;
    }
}
