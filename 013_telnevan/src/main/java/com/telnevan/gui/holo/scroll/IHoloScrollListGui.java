/*
 * Builds a horizontally scrolling grid of scroll entries from the shared IScrollTooltipHandler
 * data, plus a sort button that narrows the grid to one slot. update() sorts the scrolls, hands
 * the button the slot list and redraws, while the button calls onSelect, which filters and
 * redraws. Both paths end in updateSchematics, which reads ShowScrolls, so update must run before
 * either of the others. Clicking an entry passes its ScrollData to onScrollSelect.
 */
package com.telnevan.gui.holo.scroll;

import com.telnevan.gui.holo.scroll.sorter.IHoloScrollSortButton;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.mutil.gui.impl.GuiHorizontalLayoutGroup;
import se.mickelus.mutil.gui.impl.GuiHorizontalScrollable;
import se.mickelus.tetra.blocks.scroll.ScrollData;

@ParametersAreNonnullByDefault
public class IHoloScrollListGui extends GuiElement {
    private final Consumer<ScrollData> onScrollSelect;
    private final GuiHorizontalScrollable groupsScroll;
    private final IHoloScrollSortButton button;

    /**
     * The scrolls currently laid out: AllScrolls itself or a filtered copy of it.
     */
    private ScrollData[] ShowScrolls;

    private ScrollData[] AllScrolls;

    private final GuiElement scrollContainer;

    private final IScrollTooltipHandler iScrollTooltipHandler = IScrollTooltipHandler.INSTANCE.get();

    public IHoloScrollListGui(int x, int y, int width, int height, Consumer<ScrollData> onScrollSelect) {
        super(x, y, width, height);
        this.onScrollSelect = onScrollSelect;

        addChild(new GuiStringSmall(0, 17, "Scroll", 0x7F7F7F));
        scrollContainer = new GuiElement(0, 23, width, height);
        button =new IHoloScrollSortButton(0, 5, this::onSelect);


        // The scrollable takes y 23 from the container, and the container is then reset to 0 so it
        // sits at the scrollable's origin.
        groupsScroll = new GuiHorizontalScrollable(0, scrollContainer.getY()+0, width, 115).setGlobal(true);
        GuiHorizontalLayoutGroup groups = new GuiHorizontalLayoutGroup(0,0,115,12);

        scrollContainer.setY(0);
        groups.addChild(scrollContainer);

        // An empty element width*50 wide placed after the container, adding blank extent to the
        // scrolled content.
        groups.addChild(new GuiElement(0, 0,width*50, 115));

        groupsScroll.addChild(groups);

        addChild(groupsScroll);
        addChild(button);
    }

    /**
     * "all" restores the full list; any other slot name keeps only the scrolls whose slot list
     * contains it, in the same sorted order.
     */
    private void onSelect(String selectSlot) {
        if (!selectSlot.equals("all")) {
            ShowScrolls = Arrays.stream(AllScrolls)
                    .filter(scroll -> iScrollTooltipHandler.ScrollData2allSlot.get(scroll).contains(selectSlot))
                    .toList()
                    .toArray(new ScrollData[0]);
        } else {
            ShowScrolls = AllScrolls;
        }
        updateSchematics();
    }

    public void update() {
        ScrollData[] allScrolls = iScrollTooltipHandler.allScrolls;

        // Distinct slot names across all scrolls, ordered by translated name ignoring case, become
        // the sort button's choices.
        List<String> allSlot = Arrays.stream(allScrolls)
                .map(scroll -> iScrollTooltipHandler.ScrollData2allSlot.get(scroll))
                .filter(Objects::nonNull)
                .flatMap(List::stream)
                .distinct()
                .sorted(Comparator.comparing(
                        slot -> I18n.m_118938_("tetra.slot." + slot),
                        String::compareToIgnoreCase
                ))
                .toList();

        // Booleans order false before true, so reversed puts intricate scrolls first. Ties go to
        // the alphabetically first translated slot name, with "" when a scroll has none, and then
        // to the translated scroll name.
        AllScrolls = Arrays.stream(allScrolls)
                .sorted(Comparator.comparing((ScrollData data) -> data.isIntricate)
                        .reversed()
                        .thenComparing(scroll ->
                                iScrollTooltipHandler.ScrollData2allSlot.get(scroll).stream()
                                        .map(slot -> I18n.m_118938_("tetra.slot." + slot))
                                        .sorted(String::compareToIgnoreCase)
                                        .findFirst()
                                        .orElse("")
                        )
                        .thenComparing(data -> I18n.m_118938_("item.tetra.scroll." + data.key + ".name"))
                )
                .toList()
                .toArray(new ScrollData[0]);

        ShowScrolls = AllScrolls;

        button.update(allSlot);
        updateSchematics();
    }

    public void updateSchematics() {
        int pageLines = 10;

        // Cleared first so each redraw replaces the entries instead of adding to them.
        scrollContainer.clearChildren();

        ScrollData[] scrolls = ShowScrolls;

        // Ten rows per column, 14 px apart, with columns 126 px apart; e.g. index 23 lands in
        // column 2, row 3, at x 252, y 42.
        for (int i = 0; i < scrolls.length; i++) {
            ScrollData scroll = scrolls[i];
            // 计算新组件的位置：每列 pageLines 个
            int x = i / pageLines * 126; // 按列号计算 x 坐标
            int y = i % pageLines * 14; // 按列内序号计算 y 坐标

            // 创建新组件并添加到容器
            scrollContainer.addChild(new IHoloScrollListItemGui(x, y,103, scroll, () -> onScrollSelect.accept(scroll)));
        }
    }
}
