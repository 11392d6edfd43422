// Stand-in for mutil's GuiRoot: the root of a tree of GUI elements, drawn on a screen or the HUD.
package se.mickelus.mutil.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.syvalix.extraholopage.core.IGuiElement;

public class GuiRoot implements IGuiElement {
    protected Minecraft mc;
    protected List<GuiElement> elements = new ArrayList<>();

    public GuiRoot(Minecraft mc) {
        this.mc = mc;
    }

    public void addChild(GuiElement element) {
        elements.add(element);
    }

    /** Draws the visible children, placed from (refX, refY). */
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY) {
        for (GuiElement element : elements) {
            if (element.isVisible()) element.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, 1);
        }
    }

    /** Extra Holo Page's removal of children, which it adds to roots. */
    @Override
    public void removeIfChild(Predicate<GuiElement> predicate) {
        elements.removeIf(predicate);
    }

    @Override
    public void removeChild(Class<?> type) {
        elements.removeIf(type::isInstance);
    }
}
