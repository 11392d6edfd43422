// Stand-in for FTB Library's ItemIcon: an item stack as an icon.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public class ItemIcon extends Icon {
    private final ItemStack stack;

    private ItemIcon(ItemStack stack) {
        super("item");
        this.stack = stack;
    }

    public static Icon getItemIcon(ItemStack stack) {
        return new ItemIcon(stack.m_41777_());
    }

    @Override
    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.m_280480_(stack, x, y);
    }
}
