// Stand-in for mutil's GuiText: text wrapped to a width.
package se.mickelus.mutil.gui;

import net.minecraft.client.Minecraft;

/**
 * Draws nothing in this stub, unlike mutil's GuiText, which draws its text wrapped.
 */
public class GuiText extends GuiElement {
    protected String string;
    protected int color = 0xffffff;

    public GuiText(int x, int y, int width, String string) {
        super(x, y, width, 0);
        setString(string);
    }

    public void setString(String string) {
        this.string = string == null ? "" : string;
        int lineWidth = Math.max(1, width);
        height = 9 * Math.max(1, (Minecraft.m_91087_().f_91062_.m_92895_(this.string) + lineWidth - 1) / lineWidth);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getString() {
        return string;
    }
}
