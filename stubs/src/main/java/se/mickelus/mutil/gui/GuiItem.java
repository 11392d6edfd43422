// Stand-in for mutil's GuiItem: an item stack shown in a 16x16 square, with its count shown as the mode says.
package se.mickelus.mutil.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiItem extends GuiElement {
    private ItemStack itemStack = ItemStack.f_41583_;
    private CountMode countMode = CountMode.normal;
    private boolean resetDepthTest = true;

    public GuiItem(int x, int y) {
        super(x, y, 16, 16);
    }

    public GuiItem setItem(ItemStack itemStack) {
        this.itemStack = itemStack;
        return this;
    }

    public ItemStack getItem() {
        return itemStack;
    }

    /** Whether the item is drawn over what is in front of it. */
    public GuiItem setResetDepthTest(boolean resetDepthTest) {
        this.resetDepthTest = resetDepthTest;
        return this;
    }

    public GuiItem setCountVisibility(CountMode mode) {
        countMode = mode;
        return this;
    }

    public enum CountMode {
        normal, always, never
    }

    private boolean showTooltip;

    /** Whether hovering the item shows its tooltip. */
    public GuiItem setTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
        return this;
    }

    /** The hovered item's name, as its tooltip's first line. */
    @Override
    public List<Component> getTooltipLines() {
        return showTooltip && hasFocus() && !itemStack.m_41619_() ? List.of(itemStack.m_41786_()) : super.getTooltipLines();
    }
}
