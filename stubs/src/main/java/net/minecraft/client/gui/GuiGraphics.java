// Stand-in for Minecraft's GuiGraphics: the 2D drawing calls; drawing does nothing, except that texture blits, text and
// tooltips are kept, and an opaque fill hides from placed the text drawn inside it earlier.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** pose */
    private final PoseStack f_279612_ = new PoseStack();
    /** Stand-in: each texture part this frame drew, as "texture x,y u,v widthxheight". */
    public final List<String> blits = new ArrayList<>();
    /** Stand-in: the tooltip lines this frame drew. */
    public final List<Component> tooltip = new ArrayList<>();
    /** Stand-in: the text this frame drew, in order. */
    public final List<String> drawn = new ArrayList<>();
    /** Stand-in: the text on the screen, each as "text #RRGGBB x,y xscale" (through the pose); an opaque fill hides it. */
    public final List<String> placed = new ArrayList<>();
    /** Stand-in: the screen position of each text in placed. */
    private final List<Vector3f> placedAt = new ArrayList<>();

    /** pose */
    public PoseStack m_280168_() {
        return f_279612_;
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

    /** fill: an opaque one (alpha 0xFF) hides the placed text whose position lies inside it. */
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        if (color >>> 24 != 0xFF) return;
        Matrix4f matrix = f_279612_.m_85850_().m_252922_();
        Vector3f min = matrix.transformPosition(new Vector3f(minX, minY, 0));
        Vector3f max = matrix.transformPosition(new Vector3f(maxX, maxY, 0));
        for (int i = placed.size() - 1; i >= 0; i--) {
            Vector3f at = placedAt.get(i);
            if (at.x >= min.x && at.x < max.x && at.y >= min.y && at.y < max.y) {
                placed.remove(i);
                placedAt.remove(i);
            }
        }
    }

    /** drawString: returns the x where the text ends. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(text);
        Matrix4f matrix = f_279612_.m_85850_().m_252922_();
        Vector3f at = matrix.transformPosition(new Vector3f(x, y, 0));
        placed.add(String.format(Locale.ROOT, "%s #%06X %.2f,%.2f x%.2f", text, color & 0xFFFFFF, at.x, at.y, matrix.m00()));
        placedAt.add(at);
        return x + font.m_92895_(text);
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
    }

    /** renderItemDecorations */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        m_280302_(font, stack, x, y, null);
    }

    /** renderItemDecorations: the count, bar and cooldown over a slot's stack (the stand-in draws none of them). */
    public void m_280302_(Font font, ItemStack stack, int x, int y, String countText) {
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String string = text.getString();
        m_280056_(font, string, centerX - font.m_92895_(string) / 2, y, color, true);
    }

    /** blit: the part (u, v, width, height) of a texture of the given size at (x, y). */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(texture + " " + x + "," + y + " " + (int) u + "," + (int) v + " " + width + "x" + height);
    }

    /** renderComponentTooltip */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        tooltip.addAll(lines);
    }
}
