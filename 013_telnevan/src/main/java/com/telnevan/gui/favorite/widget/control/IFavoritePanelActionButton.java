/*
 * A "more" button that reuses HoloSortButton's button-and-popover behaviour to offer the
 * FavoritePanelAction entries. The panel passes its screen y and the screen height through
 * setScreenContext. On each click that opens the popover, these decide whether it drops below the
 * button or opens above it, and its animations are rebuilt for that spot. Picking an action
 * restores the button label and forwards the action to onSelect.
 */
package com.telnevan.gui.favorite.widget.control;

import com.telnevan.gui.holo.sorter.HoloSortButton;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiElement;

public class IFavoritePanelActionButton extends HoloSortButton<FavoritePanelAction> {
    private static final String LABEL_KEY = "gui.telnevan.favorite.panel_action.more";

    private final IFavoritePanelActionPopover popover;
    /**
     * Both stay 0 until setScreenContext is called.
     */
    private int panelScreenY;
    private int screenHeight;

    // 更多操作按钮构造，复用排序组件的按钮与弹窗结构
    public IFavoritePanelActionButton(int x, int y, Consumer<FavoritePanelAction> onSelect) {
        // Width is 11 px plus the measured width of the translated label.
        super(x, y, 11 + Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_(LABEL_KEY)), onSelect);
        this.popover = new IFavoritePanelActionPopover(0, 11, this::selectAction);
        this.addChild(this.popover);
        this.init(LABEL_KEY);
    }

    // 选择动作后恢复按钮显示并通知回调
    private void selectAction(FavoritePanelAction action) {
        this.resetVisuals();
        // The label is reset to the LABEL_KEY text before the callback runs.
        this.label.setString(I18n.m_118938_(LABEL_KEY));
        this.onSelectCallback.accept(action);
    }

    // 记录面板屏幕坐标与屏幕高度，用于判断弹窗展开方向
    public void setScreenContext(int panelScreenY, int screenHeight) {
        this.panelScreenY = panelScreenY;
        this.screenHeight = screenHeight;
    }

    // 每次展开前按屏幕空间决定弹出方向
    @Override
    public boolean onMouseClick(int x, int y, int button) {
        boolean opensPopover = button == 0 && super.hasFocus() && !this.isPopoverVisible();
        if (opensPopover) {
            // Screen y of the popover's bottom if opened below, plus a 2 px margin; e.g. panel
            // 200, button y 5, height 11 and popover 30 give 248, so with a screen height of 240
            // it opens at -33, above the button.
            int popoverBottom = this.panelScreenY + this.getY() + this.getHeight() + this.popover.getHeight() + 2;
            this.popover.setOpenY(popoverBottom > this.screenHeight ? -this.popover.getHeight() - 3 : 11);
            // The animations capture getY() when built, so they are rebuilt after setOpenY.
            this.popover.setShowAnima();
            this.popover.setHideAnima();
        }

        return super.onMouseClick(x, y, button);
    }

    // 's' toggles the holo's sort buttons; this one opens on a click only, so text typed into the panel's inputs
    // keeps its 's' and Tetra's own 's' key still works.
    @Override
    public boolean onCharType(char typedChar, int modifiers) {
        return false;
    }

    @Override
    protected GuiElement getPopoverElement() {
        return this.popover;
    }

    @Override
    protected boolean isPopoverVisible() {
        return this.popover.isVisible();
    }

    @Override
    protected void setPopoverVisible(boolean visible) {
        this.popover.setVisible(visible);
    }

    // 悬停时给予更多按钮功能提示
    @Override
    public List<Component> getTooltipLines() {
        if (this.hasFocus() && !this.popover.isVisible()) {
            return List.of(Component.m_237115_("gui.telnevan.favorite.panel_action.tooltip"));
        }
        return null;
    }
}
