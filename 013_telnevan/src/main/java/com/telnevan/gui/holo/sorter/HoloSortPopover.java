/*
 * Base popover that shows a paged vertical list of selectable entries over a translucent backdrop
 * with corner marks. Subclasses fill allItems and call setPage. setPage slices one page and may
 * prepend an all-entry; renderPage then rebuilds the children and sizes everything to the widest
 * row. Picking an entry calls the selection consumer and hides the popover. Showing and hiding run
 * opposing slide-and-fade animations, and paging wraps around through key mappings or the scroll
 * wheel.
 */
package com.telnevan.gui.holo.sorter;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.syvalix.extraholopage.KeyMappingHandler;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.animation.Applier;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;
import se.mickelus.mutil.gui.impl.GuiVerticalLayoutGroup;
import se.mickelus.tetra.gui.ZOffsetGui;

@ParametersAreNonnullByDefault
public abstract class HoloSortPopover<T> extends ZOffsetGui {
    // 成员变量
    protected KeyframeAnimation showAnimation;
    protected KeyframeAnimation hideAnimation;
    protected final GuiVerticalLayoutGroup items;
    protected final GuiElement backdrop;
    protected GuiString pageInfo;
    /**
     * This counts allItems only; the header, the optional all-entry and the page line come on top,
     * so one page can show up to 10 rows.
     */
    protected int ELEMENTS_PER_PAGE = 7;
    /**
     * Zero-based; the page line shows it plus one.
     */
    protected int focusPage = 0;
    protected int totalPage = 1;
    protected final Consumer<T> onSelectCallback;
    protected List<T> allItems = new ArrayList<>();
    private boolean open;

    // 是否显示全部选项
    protected boolean shouldShowAllOption() {
        return true;
    }

    // 全部选项，默认无
    protected T getAllOption() {
        return null;
    }

    // 抽象方法：获取项目显示名称
    protected abstract String getItemDisplayName(T item);

    // 抽象方法：创建排序项目
    protected abstract SortItem createItem(int x, int y, T data, Consumer<T> onClick);

    // 构造函数
    public HoloSortPopover(int x, int y, Consumer<T> onSelect) {
        // Placed 3 units above the requested y, the same offset the hide animation ends at; the
        // show animation targets y itself.
        super(x, y - 3, 200);
        this.onSelectCallback = onSelect;
        // 构造背景组件
        backdrop = new GuiRect(0, 0, 0, 0, 0).setOpacity(0.9F);
        addChild(backdrop);
        // 构造4个角落边框
        addChild(new GuiRect(1, 1, 6, 1, 0xffffff));
        addChild(new GuiRect(-1, 1, 6, 1, 0xffffff).setAttachment(GuiAttachment.topRight));
        addChild(new GuiRect(-1, -1, 6, 1, 0xffffff).setAttachment(GuiAttachment.bottomRight));
        addChild(new GuiRect(1, -1, 6, 1, 0xffffff).setAttachment(GuiAttachment.bottomLeft));
        // 构造容器组件
        items = new GuiVerticalLayoutGroup(6, 6, 0, 3);
        addChild(items);
        // 初始显示为隐藏
        isVisible = false;
        // 构造显示动画
        showAnimation = new KeyframeAnimation(150, this)
                .applyTo(new Applier.TranslateY(y), new Applier.Opacity(1));
        // 构造隐藏动画
        hideAnimation = new KeyframeAnimation(100, this)
                .applyTo(new Applier.TranslateY(y - 3), new Applier.Opacity(0))
                .onStop(complete -> {
                    // Only a completed hide animation clears isVisible.
                    if (complete) {
                        isVisible = false;
                    }
                });
    }

    // 抽象方法：更新数据
    public abstract void updateData();

    // 设置 页面
    protected void setPage(int targetPage) {
        this.focusPage = targetPage;
        items.clearChildren();

        // 计算分页信息
        int totalItems = allItems.size();
        // Example: 15 items at 7 per page give ceil(15 / 7) = 3 pages; an empty list still counts
        // as one page.
        this.totalPage = Math.max(1, (int) Math.ceil((float) totalItems / ELEMENTS_PER_PAGE));

        // 构建当前页数据
        List<T> currentPageItems = new ArrayList<>();
        // The null check matters because the base default returns null, so with that default
        // nothing is added even though shouldShowAllOption is true.
        if (shouldShowAllOption() && getAllOption() != null) {
            currentPageItems.add(getAllOption()); // 添加全部选项
        }

        // Example: on page 2 of 15 items, startIdx is 14 and endIdx is min(21, 15) = 15, so only
        // index 14 is copied; a start past the end leaves the loop empty.
        int startIdx = targetPage * ELEMENTS_PER_PAGE;
        int endIdx = Math.min(startIdx + ELEMENTS_PER_PAGE, totalItems);
        for (int i = startIdx; i < endIdx; i++) {
            currentPageItems.add(allItems.get(i));
        }

        // 渲染页面
        renderPage(currentPageItems);
    }

    // 渲染页面内容
    private void renderPage(List<T> pageItems) {
        int maxWidth = 0;
        // 添加顶部区域标签
        String topAreaText = I18n.m_118938_("cda.page_info.top");
        items.addChild(new GuiString(0, 0, topAreaText));
        maxWidth = Math.max(maxWidth, Minecraft.m_91087_().f_91062_.m_92895_(topAreaText));

        // 添加项目
        for (T item : pageItems) {
            // Every entry, the all-entry included, reports to handleSelect, so any pick closes the
            // popover.
            SortItem comp = createItem(0, 0, item, this::handleSelect);
            items.addChild(comp);
            maxWidth = Math.max(maxWidth, comp.getWidth());
        }

        // 添加页码信息
        if (totalPage > 1) {
            // The page line appears only when there is more than one page; on page 0 of 3 it
            // receives the arguments 1 and 3.
            String text = I18n.m_118938_("ehp.page_info.format", focusPage + 1, totalPage);
            pageInfo = new GuiString(0, 0, text);
            items.addChild(pageInfo);
            maxWidth = Math.max(maxWidth, Minecraft.m_91087_().f_91062_.m_92895_(text));
        }

        // Layout is forced first so that items.getHeight below reflects the rows just added. Each
        // row is then stretched to the widest row's width.
        items.forceLayout();
        int finalMaxWidth = maxWidth;
        items.getChildren().forEach(element -> element.setWidth(finalMaxWidth));
        setHeight(items.getHeight() + 12);
        setWidth(maxWidth + 12);

        backdrop.setHeight(getHeight());
        backdrop.setWidth(getWidth());
    }

    // 处理选择
    protected void handleSelect(T selected) {
        onSelectCallback.accept(selected);
        // Hides only after the consumer has run.
        setVisible(false);
    }

    // 开启时
    @Override
    protected void onShow() {
        // Stopping the hide animation here keeps a pending hide from finishing and clearing
        // isVisible after a reopen.
        if (!showAnimation.isActive()) {
            showAnimation.start();
        }
        hideAnimation.stop();
    }

    // 关闭时
    protected boolean onHide() {
        if (!hideAnimation.isActive()) {
            hideAnimation.start();
        }
        showAnimation.stop();
        // isVisible is cleared by the hide animation's stop handler, not here.
        return false;
    }

    // 上一页（循环）
    public void previousPage() {
        if (totalPage > 1) {
            // Adding totalPage before the modulo keeps the result non-negative: from page 0 of 3,
            // (0 + 3 - 1) % 3 = 2, the last page.
            setPage((focusPage + totalPage - 1) % totalPage);
        }
    }

    // 下一页（循环）
    public void nextPage() {
        if (totalPage > 1) {
            // From the last page, for example 2 of 3, (2 + 1) % 3 wraps back to 0.
            setPage((focusPage + 1) % totalPage);
        }
    }

    // 键盘处理：ESC关闭，翻页键切换页面
    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { // GLFW_KEY_ESCAPE
            setVisible(false);
            return true;
        }

        // The key mappings compare against an InputConstants.Key, so the raw codes are converted
        // first. Escape is tested before this and so always closes the popover.
        InputConstants.Key key = InputConstants.m_84827_(keyCode, scanCode);
        if (KeyMappingHandler.nextElement.isActiveAndMatches(key)) {
            nextPage();
            return true;
        } else if (KeyMappingHandler.previousElement.isActiveAndMatches(key)) {
            previousPage();
            return true;
        }

        return super.onKeyPress(keyCode, scanCode, modifiers);
    }

    // 滚轮翻页
    @Override
    public boolean onMouseScroll(double mouseX, double mouseY, double scroll) {
        // The base handler gets the scroll first; only if it returns false and the popover has
        // focus does the scroll turn pages, with positive values going back and negative values
        // going forward.
        if (super.onMouseScroll(mouseX, mouseY, scroll)) {
            return true;
        }

        if (hasFocus()) {
            if (scroll > 0) {
                previousPage();
            } else if (scroll < 0) {
                nextPage();
            }
            // Consumed even for a zero scroll value, as long as the popover has focus.
            return true;
        }

        return false;
    }

    // 内部类：排序项目基类
    protected static abstract class SortItem extends GuiClickable {
        protected final GuiString label;

        public SortItem(int x, int y, int width, int height, String displayText, Runnable onClick) {
            super(x, y, width, height, onClick);
            label = new GuiString(0, 0, displayText);
            addChild(label);
            // The label's width replaces the width given to the constructor, so the width a
            // subclass passes is overridden.
            setWidth(label.getWidth());
        }

        @Override
        protected void onFocus() {
            // The same highlight colour the button uses while its popover is open.
            label.setColor(0xFFFFCC);
            super.onFocus();
        }

        @Override
        protected void onBlur() {
            label.setColor(0xFFFFFF);
            super.onBlur();
        }
    }
}
