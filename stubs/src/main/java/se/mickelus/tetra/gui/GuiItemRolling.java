// Stand-in for Tetra's GuiItemRolling: shows several stacks (the empty ones left out) in one place, one after another, each for a second.
package se.mickelus.tetra.gui;

import java.util.Arrays;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;

public class GuiItemRolling extends GuiElement {
    private GuiItem[] items = new GuiItem[0];

    public GuiItemRolling(int x, int y) {
        super(x, y, 16, 16);
    }

    public GuiItemRolling setItems(ItemStack[] itemStacks) {
        clearChildren();
        items = Arrays.stream(itemStacks).filter(stack -> stack != null && !stack.m_41619_())
                .map(stack -> new GuiItem(0, 0).setItem(stack)).toArray(GuiItem[]::new);
        Arrays.stream(items).forEach(this::addChild);
        return this;
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        if (items.length > 0) {
            int shown = (int) (System.currentTimeMillis() / 1000 % items.length);
            for (int i = 0; i < items.length; i++) items[i].setVisible(i == shown);
        }
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
    }
}
