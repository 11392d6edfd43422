/*
 * Base panel drawn with a translucent background, a divider line at the bottom of a 16-pixel
 * header, a drag handle in the top-left corner and a nine-slice border that overhangs its bounds.
 * A left click on the handle starts a drag. The owner must then forward mouse movement to
 * onMouseDrag, which shifts the panel by the mouse delta and clamps it to the screen, until a left
 * release ends the drag. blocksPointer lets the owner test whether a point lies on the visible
 * panel, and resetPosition returns it to its constructor coordinates.
 */
package com.telnevan.gui.favorite.widget.common;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

public class IDraggableGuiPanel extends GuiElement {
    private static final int HEADER_HEIGHT = 16;

    /**
     * The constructor position, restored by resetPosition.
     */
    private final int defaultX;
    private final int defaultY;
    private final GuiTexture dragArea;
    private final GuiRect background;
    private final GuiRect headerBackground;
    private final INineSliceBorderGui borderGui;

    private boolean dragging;
    private double lastMouseX;
    private double lastMouseY;

    protected IDraggableGuiPanel(int x, int y, int width, int height) {
        super(x, y, width, height);

        defaultX = x;
        defaultY = y;

        background = new GuiRect(0, 0, width, height, 0);
        background.setOpacity(0.94F);
        addChild(background);

        headerBackground = new GuiRect(15, HEADER_HEIGHT, width - 30, 1, 0x808080);
        headerBackground.setOpacity(0.98F);
        addChild(headerBackground);

        dragArea = new GuiTexture(4, 4, 9, 9, 128, 32, GuiTextures.workbench);
        dragArea.setColor(0xFF9500);
        dragArea.setOpacity(0.98F);
        addChild(dragArea);

        // Starts 7 pixels left and 6 above the panel; with size (width + 14, height + 10) it
        // extends 7 pixels past each side and 4 below.
        borderGui = new INineSliceBorderGui(
                -7, -6, width + 14, height + 8 + 2,
                new ResourceLocation("telnevan", "textures/gui/workbench.png"),
                0, 48,
                20, 40, 20,
                20, 30, 20
        );
        addChild(borderGui);
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        // background is null until the constructor body has run, so a call made before the
        // children exist only updates the element's own size.
        if (background != null) {
            background.setWidth(width);
            borderGui.resize(width + 14, getHeight() + 10);
        }
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        if (background != null) {
            background.setHeight(height);
            borderGui.resize(getWidth() + 14, height + 10);
        }
    }

    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int button) {
        // Children get the click first. A click that neither they nor the handle take is still
        // consumed while the panel has focus, so it does not reach elements behind the panel.
        if (super.onMouseClick(mouseX, mouseY, button)) {
            return true;
        }
        if (button == 0 && dragArea.hasFocus()) {
            dragging = true;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            return true;
        }
        return hasFocus();
    }

    @Override
    public void onMouseRelease(int mouseX, int mouseY, int button) {
        if (button == 0) {
            dragging = false;
        }
        super.onMouseRelease(mouseX, mouseY, button);
    }

    public boolean onMouseDrag(double mouseX, double mouseY, int parentOriginX, int parentOriginY, int screenWidth, int screenHeight) {
        if (!dragging) {
            return false;
        }
        // The delta is rounded to whole pixels. Because lastMouseX takes the raw position, a move
        // from 10.4 to 12.6 shifts by 2 and the leftover 0.2 is not carried forward.
        setX(getX() + (int) Math.round(mouseX - lastMouseX));
        setY(getY() + (int) Math.round(mouseY - lastMouseY));
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        clampToScreen(parentOriginX, parentOriginY, screenWidth, screenHeight);
        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Coordinates are relative to the parent origin, and the right and bottom edges are excluded.
     */
    public boolean blocksPointer(int parentOriginX, int parentOriginY, double mouseX, double mouseY) {
        if (!isVisible()) {
            return false;
        }
        int screenX = parentOriginX + getX();
        int screenY = parentOriginY + getY();
        return mouseX >= screenX && mouseX < screenX + getWidth()
                && mouseY >= screenY && mouseY < screenY + getHeight();
    }

    @Override
    public List<Component> getTooltipLines() {
        if (dragArea.hasFocus()) {
            return List.of(Component.m_237115_("gui.telnevan.favorite.drag"));
        }
        return super.getTooltipLines();
    }

    public void resetPosition() {
        dragging = false;
        setX(defaultX);
        setY(defaultY);
    }

    protected boolean isPanelChromeElement(GuiElement element) {
        return element == background || element == dragArea || element == borderGui;
    }

    /**
     * For example, with a parent origin x of 100, a screen width of 400 and a panel width of 120,
     * x is kept in [-100, 180], i.e. screen columns 0 to 280. When the panel is larger than the
     * screen, the max() pins it to the left or top edge.
     */
    private void clampToScreen(int parentOriginX, int parentOriginY, int screenWidth, int screenHeight) {
        int minimumX = -parentOriginX;
        int minimumY = -parentOriginY;
        int maximumX = Math.max(minimumX, screenWidth - parentOriginX - getWidth());
        int maximumY = Math.max(minimumY, screenHeight - parentOriginY - getHeight());
        setX(Math.max(minimumX, Math.min(getX(), maximumX)));
        setY(Math.max(minimumY, Math.min(getY(), maximumY)));
    }
}
