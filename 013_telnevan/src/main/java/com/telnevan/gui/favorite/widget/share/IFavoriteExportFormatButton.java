/*
 * A clickable label that shows the current export format and opens a dropdown listing every
 * format. A click that no child handles toggles the popover. The popover is given selectFormat as
 * its callback, which stores the choice, rewrites the label and width, hides the popover and only
 * then forwards the format to the owner's handler. All visibility changes go through
 * setPopoverVisible, because the icon and label colours follow the open state.
 */
package com.telnevan.gui.favorite.widget.share;

import com.telnevan.gui.mutil.GuiStringScalable;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

@ParametersAreNonnullByDefault
public class IFavoriteExportFormatButton extends GuiElement {

    private final GuiTexture icon;
    private final GuiStringScalable label;
    private final IFavoriteExportFormatPopover popover;
    private final Consumer<FavoriteExportFormat> selectionHandler;
    /**
     * The owner's handler is not called for this default, so the owner must start with the same
     * value; IFavoriteShareGui also starts at TEXT_WITH_CODE.
     */
    private FavoriteExportFormat selectedFormat = FavoriteExportFormat.TEXT_WITH_CODE;

    public IFavoriteExportFormatButton(int x, int y, Consumer<FavoriteExportFormat> selectionHandler) {
        super(x, y, 70, 10);
        this.selectionHandler = selectionHandler;
        this.icon = new GuiTexture(4, 1, 9, 9, 51, 3, GuiTextures.holo).setColor(0xffffff);
        this.addChild(icon);
        this.label = new GuiStringScalable(16, 4, "", 1.5f);
        this.label.setColor(0xffffcc);
        this.addChild(label);
        // Placed at y 11, just below this 10-pixel-high button, so the list opens underneath it.
        this.popover = new IFavoriteExportFormatPopover(0, 11, this::selectFormat);
        this.addChild(popover);
        // Sets the initial text and width from the default format before any selection is made.
        this.updateLabel();
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        // Children, including the popover, get the click first, so a click they handle is not also
        // treated as a toggle.
        if (super.onMouseClick(x, y, button)) {
            return true;
        }
        // Only a left click while this element has focus toggles the popover; other buttons fall
        // through as unhandled.
        if (button == 0 && this.hasFocus()) {
            this.setPopoverVisible(!this.popover.isVisible());
            return true;
        }
        return false;
    }

    @Override
    public List<Component> getTooltipLines() {
        // The hint appears only while the popover is closed, so it never covers the open list;
        // otherwise this returns null.
        if (this.hasFocus() && !this.popover.isVisible()) {
            return List.of(Component.m_237115_("gui.telnevan.favorite.export_format.tooltip"));
        }
        return null;
    }

    private void selectFormat(FavoriteExportFormat format) {
        this.selectedFormat = format;
        this.updateLabel();
        this.setPopoverVisible(false);
        this.selectionHandler.accept(format);
    }

    private void updateLabel() {
        this.label.setString("导出格式：" + this.selectedFormat.getDisplayName());
        // The width must be rebuilt from the same string as the label text above. Example: a
        // 90-pixel measured string gives 12 + 90 / 1.5 = 72, and the cast truncates any fraction.
        this.setWidth((int) (12 + Minecraft.m_91087_().f_91062_.m_92895_("导出格式：" + selectedFormat.getDisplayName()) / 1.5));
    }

    private void setPopoverVisible(boolean visible) {
        this.popover.setVisible(visible);
        // When open, the icon turns from white to pale yellow and the label from pale yellow to
        // orange; closing restores both.
        this.icon.setColor(visible ? 0xffffcc : 0xffffff);
        this.label.setColor(visible ? 0xff9500 : 0xffffcc);
    }
}
