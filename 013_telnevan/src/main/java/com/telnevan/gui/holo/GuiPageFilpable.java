/*
 * Shows a list of child elements one fixed-size page at a time. update replaces the list,
 * recomputes the page count and shows page 0. setPage clears the children and adds back only that
 * page's slice. previousPage and nextPage wrap around the ends, and are driven by the
 * next/previous key mappings or by the mouse wheel while the element has focus.
 */
package com.telnevan.gui.holo;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.syvalix.extraholopage.KeyMappingHandler;

import se.mickelus.mutil.gui.GuiElement;

public class GuiPageFilpable extends GuiElement {
    private List<GuiElement> allElement = new ArrayList<>();
    private int focusPage = 0;
    /**
     * Page size of this instance, set once by the constructor.
     */
    private int ELEMENTS_PER_PAGE;

    private int totalPage;

    /**
     * GuiPageFilpable的构造函数
     * @param x GuiElement的X坐标
     * @param y GuiElement的Y坐标
     * @param width GuiElement的宽度
     * @param height GuiElement的高度
     * @param ELEMENTS_PER_PAGE 每页元素数量
     */
    public GuiPageFilpable(int x, int y, int width, int height, int ELEMENTS_PER_PAGE) {
        super(x, y, width, height);
        this.ELEMENTS_PER_PAGE = ELEMENTS_PER_PAGE;
    }

    /**
     * 更新GuiPageFilpable
     * @param allSlot 所有元素
     */
    public void update(List<GuiElement> allSlot) {
        this.allElement = allSlot;
        this.focusPage = 0;

        // Rounds up, so a partial last page counts: 17 elements at 8 per page gives ceil(2.125) =
        // 3 pages, and an empty list gives 0.
        totalPage = (int) Math.ceil(allElement.size() / (float)ELEMENTS_PER_PAGE);
        setPage(0);

    }

    /**
     * 获取当前聚焦的页面编号
     * @return 当前聚焦的页面编号
     */
    public int getfocusPage(){
        return this.focusPage;
    }

    public void setPage(int page) {
        // 设置当前聚焦的页面编号
        this.focusPage = page;

        // 清空当前页面的所有子元素
        clearChildren();

        // 用于存储当前页面的所有子元素
        List<GuiElement> pageSlots = new ArrayList<>();

        // 计算当前页面的起始和结束索引
        int startIndex = page * ELEMENTS_PER_PAGE;
        // Clamping lets the last page be partial: page 2 of 17 elements at 8 per page covers index
        // 16 only. A page past the end gives start >= end, so no children are added.
        int endIndex = Math.min(startIndex + ELEMENTS_PER_PAGE, allElement.size());

        // 遍历当前页面的所有元素
        for (int i = startIndex; i < endIndex; i++) {
            // 获取当前页面的元素
            GuiElement slot = allElement.get(i);

            // 将元素添加到当前页面的列表中
            pageSlots.add(slot);

        }

        // 将当前页面的所有元素添加为子元素
        for (GuiElement slot : pageSlots) {
            addChild(slot);
        }
    }

    // 切换到上一个页面
    public void previousPage() {
        // With one page or none, flipping does nothing, which also keeps the modulo below from
        // dividing by zero.
        if (totalPage > 1) {
            // Adding totalPage before subtracting keeps the value non-negative, so page 0 wraps to
            // the last: with 3 pages, (0 + 3 - 1) % 3 = 2.
            setPage((focusPage + totalPage - 1) % totalPage);
        }
    }

    // 切换到下一个页面
    public void nextPage() {
        if (totalPage > 1) {
            setPage((focusPage + 1) % totalPage);
        }
    }

    // 键盘按下
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        // Combines key code and scan code into one key so the custom mappings can be compared
        // against it.
        InputConstants.Key key = InputConstants.m_84827_(keyCode, scanCode);
        // 如果下一个元素的按键匹配
        if (KeyMappingHandler.nextElement.isActiveAndMatches(key)) {
            nextPage();
            return true;
        }
        // 如果上一个元素的按键匹配
        if (KeyMappingHandler.previousElement.isActiveAndMatches(key)) {
            previousPage();
            return true;
        }
        // 调用父类的方法
        return super.onKeyPress(keyCode, scanCode, modifiers);
    }

    public boolean onMouseScroll(double mouseX, double mouseY, double scrollAmount) {
        // Children get the scroll first; only a scroll they leave unhandled flips pages.
        if (super.onMouseScroll(mouseX, mouseY, scrollAmount)) {
            return true;
        }

        if (hasFocus()) {
            // Wheel up (positive) goes back a page and wheel down goes forward. A zero amount
            // flips nothing but is still reported as handled while focused.
            if (scrollAmount > 0) {
                previousPage();
            } else if (scrollAmount < 0) {
                nextPage();
            }

            return true;
        }

        return false;
    }
}
