// Stand-in for Minecraft's GuiGraphics: the 2D drawing calls; drawing does nothing, except that texture blits and text are kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** Stand-in: each texture part this frame drew, as "texture x,y u,v widthxheight". */
    public final List<String> blits = new ArrayList<>();
    /** Stand-in: the text this frame drew, in order. */
    public final List<String> drawn = new ArrayList<>();

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** blit: the part (u, v, width, height) of a texture at (x, y). */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(texture + " " + x + "," + y + " " + u + "," + v + " " + width + "x" + height);
    }

    /** renderTooltip(Font, lines, image, x, y) */
    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) {
    }

    /** flush */
    public void m_280262_() {
    }

    /** fill */
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    /** drawString: returns the x where the text ends. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(text);
        return x + font.m_92895_(text);
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
    }

    /** renderItemDecorations */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String string = text.getString();
        m_280056_(font, string, centerX - font.m_92895_(string) / 2, y, color, true);
    }
}
