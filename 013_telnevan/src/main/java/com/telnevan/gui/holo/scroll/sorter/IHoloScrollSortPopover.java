/*
 * Keeps the latest slot list and rebuilds page 0 from it on each update. The base HoloSortPopover
 * handles paging, layout and picks, while this class adds a leading "all" entry and renders each
 * entry as a SlotItem labeled by its tetra.slot key.
 */
package com.telnevan.gui.holo.scroll.sorter;

import com.telnevan.gui.holo.sorter.HoloSortPopover;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

// 按插槽排序弹出层组件
@ParametersAreNonnullByDefault
public class IHoloScrollSortPopover extends HoloSortPopover<String> {
    // 数据源
    private List<String> sourceSlots;

    public IHoloScrollSortPopover(int x, int y, Consumer<String> onSelect) {
        super(x, y, onSelect);
    }

    @Override
    public void updateData() {
        // Before the first update call sourceSlots is null, so nothing is rebuilt and allItems
        // keeps the base class's empty list.
        if (sourceSlots != null) {
            this.allItems = sourceSlots;
            this.focusPage = 0;
            setPage(0);
        }
    }

    // 对外接口：更新数据
    public void update(List<String> allSlot) {
        // Every update goes back to page 0, even when the list is unchanged.
        this.sourceSlots = allSlot;
        updateData();
    }

    @Override
    protected boolean shouldShowAllOption() {
        return true;// 显示特殊选项
    }

    // 全部选项
    @Override
    protected String getAllOption() {
        return "all"; // 代表全部插槽
    }

    // 实现抽象方法：获取项目显示名称
    @Override
    protected String getItemDisplayName(String slot) {
        return I18n.m_118938_("tetra.slot." + slot);
    }

    // 实现抽象方法：创建排序项目
    @Override
    protected SortItem createItem(int x, int y, String data, Consumer<String> onClick) {
        return new SlotItem(x, y, data, onClick);
    }

    // 插槽数据项
    private static class SlotItem extends HoloSortPopover.SortItem {
        public SlotItem(int x, int y, String slot, Consumer<String> onClick) {
            // Width 40 and height 10 are passed up, but SortItem then replaces the width with its
            // label's width.
            super(x, y, 40, 10,
                    I18n.m_118938_("tetra.slot." + slot),
                    () -> onClick.accept(slot));
        }
    }
}
