/*
 * Base for a labeled sort button with an icon, where each subclass owns a popover and exposes it
 * through three hooks. Clicking while focused, or typing 's', toggles the popover and tints the
 * icon and label; a click elsewhere closes it. After a pick, subclasses call handleSelection,
 * which sets the label, restores the colours, hides the popover and only then runs the selection
 * callback. While the popover is open and focused, the button also reports focus.
 */
package com.telnevan.gui.holo.sorter;

import com.telnevan.gui.mutil.GuiStringScalable;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

@ParametersAreNonnullByDefault
public abstract class HoloSortButton<T> extends GuiElement {
    // 子组件
    protected final List<Component> tooltip;
    protected final GuiStringScalable label;
    protected final GuiTexture icon;
    protected final Consumer<T> onSelectCallback;

    /**
     * Height is fixed at 9; getWidth ignores the width passed here and derives one from the label.
     */
    public HoloSortButton(int x, int y, int width, Consumer<T> onSelect) {
        super(x, y, width, 9);
        // 构造图标

        this.onSelectCallback = onSelect;
        this.icon = new GuiTexture(-3, -3, 16, 16, 48, 0, GuiTextures.holo);
        this.icon.setColor(0xff9500);
        addChild(icon);
        // 构造标签
        label = new GuiStringScalable(11, 2, "", 1.3F);
        addChild(label);
        // 构造提示
        tooltip = Collections.singletonList(
                Component.m_237115_("cda.tetra.holo.craft.variants_sort.tooltip")
        );
    }

    // 抽象方法：获取弹出层元素
    protected abstract GuiElement getPopoverElement();

    // 抽象方法：获取弹出层可见性
    protected abstract boolean isPopoverVisible();

    // 抽象方法：设置弹出层可见性
    protected abstract void setPopoverVisible(boolean visible);

    // 初始化提示文本
    public void init(String labelKey) {
        label.setString(I18n.m_118938_(labelKey));
        resetVisuals();
    }

    // 处理通用选择操作
    protected void handleSelection(T selected, String labelText) {
        label.setString(labelText);
        resetVisuals();
        // The callback runs last, so it sees the popover already hidden and the label already
        // updated.
        onSelectCallback.accept(selected);
    }

    // 重置视觉状态
    protected void resetVisuals() {
        icon.setColor(0xffffff);
        label.setColor(0xffffff);
        setPopoverVisible(false);
    }

    // 鼠标点击处理
    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int button) {
        // Uses super.hasFocus rather than the override, so focus held only by the open popover
        // does not count as a click on the button.
        if (super.hasFocus()) {
            togglePopover(!isPopoverVisible()); // 触发弹出层
            return true;
        }
        togglePopover(false);
        return super.onMouseClick(mouseX, mouseY, button);
    }

    // 显示/隐藏弹出层
    protected void togglePopover(boolean visible) {
        icon.setColor(visible ? 0xffffcc : 0xffffff);
        label.setColor(visible ? 0xffffcc : 0xffffff);
        setPopoverVisible(visible);
        setPopoverVisible(visible);
    }

    // 重写父类的获取宽度逻辑，改为基于 label 的字符串长度动态计算
    @Override
    public int getWidth() {
        int labelWidth = Minecraft.m_91087_().f_91062_
                .m_92895_(label.getString());
        // Example: if m_92895_ returns 130 for the label string, this gives 11 + 130 / 1.3 = 111;
        // the 11 matches the label's x offset.
        return (int) (11 + labelWidth / 1.3);
    }

    // 焦点处理（包含弹出层状态）
    @Override
    public boolean hasFocus() {
        return super.hasFocus() || isBlockingFocus();
    }

    // 判断是否需要阻止其他组件获取焦点
    public boolean isBlockingFocus() {
        return isPopoverVisible() && getPopoverElement().hasFocus();
    }

    // 键盘事件处理
    @Override
    public boolean onCharType(char typedChar, int modifiers) {
        // Any 's' reaching this element toggles the popover, whatever the modifiers.
        if (typedChar == 's') {
            togglePopover(!isPopoverVisible());
            return true;
        }
        return super.onCharType(typedChar, modifiers);
    }

    // 重置
    public void reset() {
        label.setString("");
    }
}
