/*
 * Button and popover for choosing the stat sorter applied to variant previews. update rebuilds the
 * choices from the previewed item stacks. It merges schematic-specific sorters from
 * IVariantSorterFactory with the shared static, derived and stored sorters, keeps only those that
 * apply to at least one stack, orders them, and hands the list to the popover. Every update resets
 * the label to the None sorter, so the label no longer shows a sorter picked from the previous
 * list.
 */
package com.telnevan.gui.blueprint.newelement.Variant.Sorter;

import com.telnevan.gui.holo.sorter.HoloSortButton;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.gui.stats.data.StatSorterStore;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

/**
 * 变体排序按钮
 * 根据升级方案与预览物品更新可用的排序器
 */
@ParametersAreNonnullByDefault
public class IHoloVariantSortButton extends HoloSortButton<IStatSorter> {

    private final IHoloVariantSortPopover popover;
    /**
     * A single translated hint line, built once and returned by getTooltipLines.
     */
    private final List<Component> sortTooltip = List.of(
            Component.m_237115_("tetra.telnevan.blueprint.variant_sorter.tooltip")
    );

    public IHoloVariantSortButton(int x, int y, Consumer<IStatSorter> onSelect) {
        super(x, y, 70, onSelect);

        popover = new IHoloVariantSortPopover(0, 11, this::onSelect);
        addChild(popover);
        // The label starts as None before any update has supplied sorters.
        label.setString(StatSorters.none.getName());
    }

    // ======================== 更新排序器列表 ========================

    public void update(@Nullable UpgradeSchematic schematic, OutcomePreview[] previews) {
        // The preview stacks themselves are passed, not copies, so the tag cleanup in the other
        // overload changes the previews' own stacks.
        update(schematic, Arrays.stream(previews).map(p -> p.itemStack).toList());
    }

    public void update(@Nullable UpgradeSchematic schematic, Collection<ItemStack> itemStacks) {
        label.setString(StatSorters.none.getName());
        // shouldShow is asked per player, so with no local player no sorter can be tested.
        Player player = Minecraft.m_91087_().f_91074_;

        // 玩家无效或物品为空 → 只显示 None
        if (player == null || itemStacks.isEmpty()) {
            // Even with nothing to sort, the popover is refreshed, so sorters from an earlier
            // schematic do not stay selectable.
            popover.update(List.of(StatSorters.none));
            resetVisuals();
            return;
        }

        // 移除 "id" 标签，标签为空时清除整个 NBT
        itemStacks.forEach(stack -> {
            // Works on the passed stacks in place, before the shouldShow checks below run on them.
            if (stack.m_41619_() || !stack.m_41782_()) return;
            CompoundTag tag = stack.m_41783_();
            if (tag == null) return;
            tag.m_128473_("id");
            if (tag.m_128456_()) stack.m_41751_(null);
        });

        // 聚合所有排序器
        Stream<IStatSorter> allSorters = Stream.concat(
                IVariantSorterFactory.create(schematic).stream(),
                Stream.concat(
                        StatSorters.staticSorters.stream(),
                        Stream.concat(
                                StatSorters.derivedSorters.stream(),
                                Arrays.stream(StatSorterStore.instance.getSorters())
                        )
                )
        );

        // 过滤 + 排序
        List<IStatSorter> finalSorters = allSorters
                .filter(s -> s == StatSorters.none || itemStacks.stream().anyMatch(stack -> s.shouldShow(player, stack)))
                .distinct()
                .sorted(Comparator.comparing(IStatSorter::getPriority).reversed().thenComparing(IStatSorter::getName))
                .toList();

        // 无有效排序器 → 只显示 None
        popover.update(finalSorters.isEmpty() ? List.of(StatSorters.none) : finalSorters);
        // The list handed over above is ordered by priority, highest first, and then by name from
        // A to Z; for example, priorities 2, 1, 1 with names B and A at priority 1 give 2, A, B.
        // None always passes the filter, and any other sorter stays only if shouldShow accepts at
        // least one stack. Because distinct keeps the first of equal sorters, a schematic-specific
        // sorter wins over an equal shared one.
        resetVisuals();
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

    private void onSelect(IStatSorter sorter) {
        // The sorter's name is used as display text unchanged, whereas the filter button
        // translates a key.
        String displayName = sorter.getName();
        handleSelection(sorter, displayName);
    }

    @Override
    public List<Component> getTooltipLines() {
        // The hint shows only while the button has focus and its list is closed; otherwise null is
        // returned.
        if (hasFocus() && !isPopoverVisible()) {
            return sortTooltip;
        }
        return null;
    }
}
