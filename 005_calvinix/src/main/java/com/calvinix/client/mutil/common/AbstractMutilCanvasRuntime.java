/*
 * Hosts a tree of mutil GUI elements under one fixed-size root element and exposes it through the
 * chapter canvas runtime interface. Subclasses fill the root through root(). draw converts screen
 * mouse coordinates into the root's unscaled space before updating focus and drawing, and both
 * mousePressed overloads convert click positions before passing them to the root. The width and
 * height given at construction are both the root's bounds and the preferred size reported to
 * callers.
 */
package com.calvinix.client.mutil.common;

import com.calvinix.client.common.element.canvas.ChapterCanvasElementRuntime;

import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiElement;

public abstract class AbstractMutilCanvasRuntime implements ChapterCanvasElementRuntime {
    private final GuiElement root;
    private final int width;
    private final int height;

    protected AbstractMutilCanvasRuntime(int width, int height) {
        this.width = width;
        this.height = height;
        this.root = new GuiElement(0, 0, width, height);
    }

    protected final GuiElement root() {
        return this.root;
    }

    public final List<Component> getTooltipLines() {
        return this.root.getTooltipLines();
    }

    /**
     * Mouse coordinates are divided by scale so hit tests match the unscaled root, and the root is
     * drawn at 0,0 so placement is left to the caller's pose, as in MutilCanvasRenderer.
     * contentOffsetY moves the focus origin down by the marker height.
     */
    public final void draw(GuiGraphics graphics, int x, int y, int mouseX, int mouseY, float scale, int contentOffsetY) {
        int localMouseX = (int) (mouseX / scale);
        int localMouseY = (int) (mouseY / scale);

        root.updateFocusState(
                (int) (x / scale),
                (int) (y / scale) + contentOffsetY,
                localMouseX,
                localMouseY
        );
        root.draw(
                graphics,
                0,
                0,
                this.width,
                this.height,
                localMouseX,
                localMouseY,
                1f
        );
    }

    /**
     * Zoom 16 means scale 1; at zoom 32, a click 40 px right of elementX gives local x 20. The
     * vertical shift is at least 1, which matches the renderer's max(1, height).
     */
    public final boolean mousePressed(int x, int y, MouseButton button, int zoom, int elementX, int elementY, int elementHeight) {
        float scale = zoom / 16f;
        int localMouseX = (int) ((x - elementX) / scale);
        // Content is drawn below the marker, so shift by the marker height
        int localMouseY = (int) ((y - elementY) / scale) - Math.max(1, elementHeight);
        return root.onMouseClick(localMouseX, localMouseY, button.id);
    }

    /**
     * Unscaled variant that only subtracts the element origin and applies no marker-height shift.
     */
    public final boolean mousePressed(int x, int y, MouseButton button, int elementX, int elementY) {
        return root.onMouseClick(x - elementX, y - elementY, button.id);
    }

    @Override
    public final int preferredWidth() {
        return this.width;
    }

    @Override
    public final int preferredHeight() {
        return this.height;
    }
}
