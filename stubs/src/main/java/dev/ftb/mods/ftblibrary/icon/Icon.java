// Stand-in for FTB Library's Icon: something a widget or toast draws; the stand-in keeps its id.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;

public class Icon {
    public final String id;

    Icon(String id) {
        this.id = id;
    }

    /** Draws the icon over the area (the stand-in's named icons draw nothing). */
    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
    }
}
