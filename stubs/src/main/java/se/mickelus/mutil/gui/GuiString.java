// Stand-in for mutil's GuiString: one line of text, as wide as the font measures it.
package se.mickelus.mutil.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class GuiString extends GuiElement {
    protected Font fontRenderer = Minecraft.m_91087_().f_91062_;
    protected String string;
    protected int color = 0xffffffff;
    protected boolean drawShadow = true;
    protected boolean fixedWidth = false;

    public GuiString(int x, int y, String string) {
        super(x, y, 0, 9);
        setString(string);
    }

    public GuiString(int x, int y, int width, String string) {
        super(x, y, width, 9);
        fixedWidth = true;
        setString(string);
    }

    public GuiString(int x, int y, String string, int color) {
        this(x, y, string);
        this.color = color;
    }

    public GuiString(int x, int y, String string, GuiAttachment attachment) {
        this(x, y, string);
        setAttachment(attachment);
    }

    public GuiString(int x, int y, String string, int color, GuiAttachment attachment) {
        this(x, y, string, color);
        setAttachment(attachment);
    }

    public void setString(String string) {
        this.string = string == null ? "" : string;
        if (!fixedWidth) width = fontRenderer.m_92895_(this.string);
    }

    public String getString() {
        return string;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        drawString(graphics, string, refX + x, refY + y, color, opacity * getOpacity(), drawShadow);
    }

    /**
     * The opacity is taken but not used, so the text draws at its colour's own alpha, whereas
     * mutil's GuiString fades the text by the opacity.
     */
    protected void drawString(GuiGraphics graphics, String text, int x, int y, int color, float opacity, boolean drawShadow) {
        graphics.m_280056_(fontRenderer, text, x, y, color, drawShadow);
    }
}
