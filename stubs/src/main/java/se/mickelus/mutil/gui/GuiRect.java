// Stand-in for mutil's GuiRect: a filled rectangle of one colour.
package se.mickelus.mutil.gui;

import net.minecraft.client.gui.GuiGraphics;

public class GuiRect extends GuiElement {
    private int color;

    public GuiRect(int x, int y, int width, int height, int color) {
        super(x, y, width, height);
        this.color = color;
    }

    public GuiRect(int x, int y, int width, int height, int color, boolean offset) {
        this(x, y, offset ? width + 1 : width, offset ? height + 1 : height, color);
    }

    public GuiRect setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        drawRect(graphics, refX + x, refY + y, refX + x + width, refY + y + height, color, opacity * getOpacity());
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
    }
}
