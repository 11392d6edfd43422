// Stand-in for mutil's GuiElement: a box in a tree of GUI elements, placed relative to its parent; it has focus while the mouse is over it.
package se.mickelus.mutil.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import java.util.function.Predicate;
import net.syvalix.extraholopage.core.IGuiElement;

public class GuiElement implements IGuiElement {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected float opacity = 1;
    protected boolean hasFocus = false;
    protected boolean isVisible = true;
    protected List<GuiElement> elements = new ArrayList<>();

    public GuiElement(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Draws the visible children; (refX, refY) is the parent's place on the screen. */
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        for (GuiElement element : elements) {
            if (element.isVisible()) {
                element.draw(graphics, refX + x, refY + y, screenWidth, screenHeight, mouseX, mouseY, opacity * this.opacity);
            }
        }
    }

    public void updateFocusState(int refX, int refY, int mouseX, int mouseY) {
        elements.stream().filter(GuiElement::isVisible).forEach(element -> element.updateFocusState(refX + x, refY + y, mouseX, mouseY));
        hasFocus = mouseX >= refX + x && mouseX < refX + x + width && mouseY >= refY + y && mouseY < refY + y + height;
    }

    /** Offers the click to the visible children, the last added first; true once one takes it. */
    public boolean onMouseClick(int x, int y, int button) {
        for (int i = elements.size() - 1; i >= 0; i--) {
            GuiElement element = elements.get(i);
            if (element.isVisible() && element.onMouseClick(x, y, button)) return true;
        }
        return false;
    }

    /** The tooltip of the first visible child that has one. */
    public List<Component> getTooltipLines() {
        for (GuiElement element : elements) {
            List<Component> lines = element.isVisible() ? element.getTooltipLines() : null;
            if (lines != null) return lines;
        }
        return null;
    }

    public boolean hasFocus() {
        return hasFocus;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public GuiElement setVisible(boolean visible) {
        isVisible = visible;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public GuiElement setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public void addChild(GuiElement child) {
        elements.add(child);
    }

    /** Extra Holo Page's removal of children, which it adds to elements. */
    @Override
    public void removeIfChild(Predicate<GuiElement> predicate) {
        elements.removeIf(predicate);
    }
}
