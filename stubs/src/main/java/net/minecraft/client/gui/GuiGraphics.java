// Stand-in for Minecraft's GuiGraphics: the 2D drawing calls; drawing does nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    /** drawString: returns the x where the text ends. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return x + font.m_92895_(text);
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
    }

    /** renderItemDecorations */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }
}
