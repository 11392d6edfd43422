/*
 * Makes a colored rectangle that the left mouse button can drag. onMouseClick starts a drag when
 * the press lands inside the bounds and records where in the rectangle it was grabbed. onMouseDrag
 * must be called by outside code with the pointer position, and it moves the rectangle only while
 * the drag flag is set. onMouseRelease or stopDragging clears that flag. While focused, the
 * tooltip shows the current position and size, plus a dragging line during a drag.
 */
package com.telnevan.gui.mutil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiRect;

/**
 * 可拖拽的GuiRect
 */
public class DraggableGuiRect extends GuiRect {

    private boolean isDragging = false;
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    
    public DraggableGuiRect(int x, int y, int width, int height, int color) {
        super(x, y, width, height, color);
    }
    
    public DraggableGuiRect(int x, int y, int width, int height, int color, boolean offset) {
        super(x, y, width, height, color, offset);
    }
    
    @Override
    public boolean onMouseClick(int x, int y, int button) {
        if (button == 0 && isMouseOver(x, y)) { // 左键
            isDragging = true;
            // The offset keeps the grab point under the pointer: a rectangle at x=10 clicked at
            // x=15 stores 5, so a later drag to 40 sets x to 35.
            dragOffsetX = x - getX();
            dragOffsetY = y - getY();
            return true;
        }
        return super.onMouseClick(x, y, button);
    }
    
    @Override
    public void onMouseRelease(int x, int y, int button) {
        if (button == 0) { // 左键
            isDragging = false;
        }
        super.onMouseRelease(x, y, button);
    }
    
    // 拖拽处理方法
    public void onMouseDrag(int mouseX, int mouseY) {
        if (isDragging) {
            // 更新位置
            setX(mouseX - dragOffsetX);
            setY(mouseY - dragOffsetY);
        }
    }
    
    // 检查鼠标是否在元素范围内
    private boolean isMouseOver(int mouseX, int mouseY) {
        // Bounds are half-open: with x=10 and width=20, columns 10 to 29 count as inside and 30
        // does not.
        return mouseX >= getX() && mouseX < getX() + getWidth() &&
               mouseY >= getY() && mouseY < getY() + getHeight();
    }
    
    // 工具提示信息
    @Override
    public List<Component> getTooltipLines() {
        if (hasFocus) {
            List<Component> lines = new ArrayList<>();
            lines.add(Component.m_237113_("📍 X: §b" + getX() + "§r, Y: §b" + getY()));
            lines.add(Component.m_237113_("📏 Size: §7" + getWidth() + "x" + getHeight()));
            if (isDragging) {
                lines.add(Component.m_237113_("🖱️ §a拖拽中..."));
            }
            return lines;
        }
        return super.getTooltipLines();
    }
    
    // 公共方法用于外部检查拖拽状态
    public boolean isDragging() {
        return isDragging;
    }
    
    public void stopDragging() {
        isDragging = false;
    }
}
