// Stand-in for FTB Library's ColorWidget: an area filled with a colour.
package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import net.minecraft.client.gui.GuiGraphics;

public class ColorWidget extends Widget {
    private final Color4I color;

    public ColorWidget(Panel panel, Color4I color) {
        super(panel);
        this.color = color;
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        color.draw(graphics, x, y, w, h);
    }
}
