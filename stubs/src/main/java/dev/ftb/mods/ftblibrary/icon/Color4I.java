// Stand-in for FTB Library's Color4I: a colour (ARGB) as an icon, which fills its area.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;

public class Color4I extends Icon {
    private static final Color4I EMPTY = new Color4I(0);
    private final int argb;

    private Color4I(int argb) {
        super(String.format("#%08X", argb));
        this.argb = argb;
    }

    public static Color4I empty() {
        return EMPTY;
    }

    /** An opaque colour. */
    public static Color4I rgb(int rgb) {
        return new Color4I(0xFF000000 | rgb);
    }

    public int rgb() {
        return argb & 0xFFFFFF;
    }

    public Color4I withAlpha(int alpha) {
        return new Color4I((alpha & 0xFF) << 24 | rgb());
    }

    /** As the editor shows it: #AARRGGBB. */
    @Override
    public String toString() {
        return id;
    }

    @Override
    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
        if (this != EMPTY) graphics.m_280509_(x, y, x + w, y + h, argb);
    }
}
