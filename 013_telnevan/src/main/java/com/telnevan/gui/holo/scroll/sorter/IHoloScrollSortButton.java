/*
 * Slot sort button: a HoloSortButton whose popover lists the slot strings given to update. A pick
 * in the popover comes back through onSelect, which builds the label text and passes the slot to
 * handleSelection. handleSelection sets the label, closes the popover and then fires the outer
 * callback.
 */
package com.telnevan.gui.holo.scroll.sorter;

import com.telnevan.gui.holo.sorter.HoloSortButton;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.mutil.gui.GuiElement;

// 按插槽排序按钮组件（带插槽选择弹出层）
@ParametersAreNonnullByDefault
public class IHoloScrollSortButton extends HoloSortButton<String> {
    // 定义弹出层
    private final IHoloScrollSortPopover popover;

    public IHoloScrollSortButton(int x, int y, Consumer<String> onSelect) {
        super(x, y, 56, onSelect);
        // Picks go to this class's onSelect, not to the outer consumer, so the label is set before
        // the callback runs.
        popover = new IHoloScrollSortPopover(0, 11, this::onSelect);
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

    // 更新插槽列表（供外部调用）
    public void update(List<String> allSlot) {
        label.setString(I18n.m_118938_("cda.tetra.holo.craft.variants_sort.label"));
        popover.update(allSlot); // 转发到下层弹出层
        // This also hides the popover, so refreshing the slot list closes an open menu.
        resetVisuals();
    }

    // 处理插槽选择回调
    private void onSelect(String slot) {
        String selectedName = I18n.m_118938_("tetra.slot." + slot);
        String text = I18n.m_118938_("cda.tetra.holo.craft.variants_sort.label") + "  当前选择：§7[" + selectedName + "]";
        handleSelection(slot, text);
    }
}
