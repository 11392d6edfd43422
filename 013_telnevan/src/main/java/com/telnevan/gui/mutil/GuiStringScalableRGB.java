/*
 * Scaled text like GuiStringScalable, with positions stored multiplied by the scale and drawn
 * under a 1/scale transform, but each draw recomputes the color so the text pulses in brightness.
 * The red, green and blue channels of the stored color are multiplied by a factor that swings
 * between 0.5 and 1.5 along a sine of a time value from Util. Each channel is then clamped at 255
 * and the result is drawn fully opaque. Because the color is rebuilt on every draw, setColor only
 * changes the base that the pulse works from.
 */
package com.telnevan.gui.mutil;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiStringOutline;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;

public class GuiStringScalableRGB extends GuiStringOutline {

    private final float scaleFactor;
    protected int color = 0xffffffff;
    public GuiStringScalableRGB(float x, float y, String string, float scale) {
        super((int) (x * scale), (int) (y * scale), string);
        this.scaleFactor = scale;
    }

    public GuiStringScalableRGB(int x, int y, String string, int color, float scale) {
        super((int) (x * scale), (int) (y * scale), string, color);
        this.scaleFactor = scale;
        this.color = color;
    }

    public GuiStringScalableRGB(int x, int y, String string, GuiAttachment attachment, float scale) {
        super((int) (x * scale), (int) (y * scale), string, attachment);
        this.scaleFactor = scale;
    }

    public GuiStringScalableRGB(int x, int y, String string, int color, GuiAttachment attachment, float scale) {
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
        return (int) (this.width / scaleFactor);
    }

    @Override
    public int getHeight() {
        return (int) (this.height / scaleFactor);
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        activeAnimations.removeIf(keyframeAnimation -> !keyframeAnimation.isActive());
        activeAnimations.forEach(KeyframeAnimation::preDraw);

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(1.0f / scaleFactor, 1.0f / scaleFactor, 1.0f / scaleFactor);

        int inputColor = this.color;
        // speed sets the pulse rate: a full sine cycle takes 2π/0.002, about 3142 units of the
        // time value.
        float speed = 0.002f;
        float minFactor = 0.5f;
        float maxFactor = 1.5f;

        int baseR = (inputColor >> 16) & 0xFF;
        int baseG = (inputColor >> 8) & 0xFF;
        int baseB = inputColor & 0xFF;

        float sine = (float) Math.sin(Util.m_137550_() * speed);
        // Maps the sine from -1..1 to 0..1, so currentFactor runs from minFactor at the trough to
        // maxFactor at the peak.
        float normalized = (sine + 1f) * 0.5f;
        float currentFactor = minFactor + normalized * (maxFactor - minFactor);

        // Clamping keeps each channel within a byte: a base of 200 at factor 1.5 would be 300 and
        // becomes 255, while at factor 0.5 it becomes 100.
        int r = (int) Math.min(255, baseR * currentFactor);
        int g = (int) Math.min(255, baseG * currentFactor);
        int b = (int) Math.min(255, baseB * currentFactor);

        // Alpha is forced to 255, so the stored color's alpha has no effect and fading comes only
        // from the opacity argument.
        int dynamicColor = (255 << 24) | (r << 16) | (g << 8) | b;

        drawString(graphics, string,
            (int) (refX * scaleFactor + x),
            (int) (refY * scaleFactor + y),
            dynamicColor,
            opacity * getOpacity(),
            drawShadow);

        graphics.m_280168_().m_85849_();
    }
}
