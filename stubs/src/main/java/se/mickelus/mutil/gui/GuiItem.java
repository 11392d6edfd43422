// Stand-in for mutil's GuiItem: an item stack shown in a 16x16 square, with its count shown as the mode says.
package se.mickelus.mutil.gui;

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
}
