/*
 * A text element whose coordinates are stored multiplied by a scale factor and drawn under a
 * 1/scale graphics transform, so position stays in normal units while the glyphs render at 1/scale
 * size. setX, setY, getX and getY convert between the two units. draw renders with this class's
 * own color field, which setColor updates and the constructors fill when a color is given.
 */
package com.telnevan.gui.mutil;

import net.minecraft.client.gui.GuiGraphics;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiStringOutline;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;

public class GuiStringScalable extends GuiStringOutline {

    private final float scaleFactor;
    protected int color = 0xffffffff;
    public GuiStringScalable(float x, float y, String string, float scale) {
        super((int) (x * scale), (int) (y * scale), string);
        this.scaleFactor = scale;
    }
    
    public GuiStringScalable(int x, int y, String string, int color, float scale) {
        super((int) (x * scale), (int) (y * scale), string, color);
        this.scaleFactor = scale;
        this.color = color;
    }

    public GuiStringScalable(int x, int y, String string, GuiAttachment attachment, float scale) {
        super((int) (x * scale), (int) (y * scale), string, attachment);
        this.scaleFactor = scale;
    }

    public GuiStringScalable(int x, int y, String string, int color, GuiAttachment attachment, float scale) {
        super((int) (x * scale), (int) (y * scale), string, color, attachment);
        this.scaleFactor = scale;
        this.color = color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setX(int x) {
        // The int casts truncate both ways: at scale 1.5, setX(3) stores 4 and getX then returns
        // 2, so a set-then-get round trip can drift.
        super.setX((int) (x * scaleFactor));
    }

    @Override
    public void setY(int y) {
        super.setY((int) (y * scaleFactor));
    }

    @Override
    public int getX() {
        return (int) (super.getX() / scaleFactor);
    }

    @Override
    public int getY() {
        return (int) (super.getY() / scaleFactor);
    }

    @Override
    public int getWidth() {
        // Sizes are reported in outer units: a stored width of 30 at scale 1.5 reads as 20.
        return (int) (this.width / scaleFactor);
    }

    @Override
    public int getHeight() {
        return (int) (this.height / scaleFactor);
    }

    public String getString() {
        return this.string;
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        // Finished animations are dropped first, and the remaining ones run preDraw before the
        // text is drawn.
        activeAnimations.removeIf(keyframeAnimation -> !keyframeAnimation.isActive());
        activeAnimations.forEach(KeyframeAnimation::preDraw);

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(1.0f / scaleFactor, 1.0f / scaleFactor, 1.0f / scaleFactor);
        drawString(graphics, string,
            (int) (refX * scaleFactor + x),
            (int) (refY * scaleFactor + y),
            color, opacity * getOpacity(), drawShadow);
        graphics.m_280168_().m_85849_();
    }
}
