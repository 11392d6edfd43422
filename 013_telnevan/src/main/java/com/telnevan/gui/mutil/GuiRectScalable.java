/*
 * Draws a filled rectangle whose position is given in normal units but rendered under a graphics
 * transform of 1/scale. The constructor multiplies x and y by scale, and draw multiplies the
 * parent offset by scale as well, so after the 1/scale transform the rectangle lands at the parent
 * offset plus the original x and y. Width and height are not multiplied, so on screen they shrink
 * by the scale factor.
 */
package com.telnevan.gui.mutil;

import net.minecraft.client.gui.GuiGraphics;

import se.mickelus.mutil.gui.GuiElement;

public class GuiRectScalable extends GuiElement {
    private int color;
    private final boolean offset;
    private float scaleFactor;
    
    public GuiRectScalable(int x, int y, int width, int height, int color, float scale) {
        this(x, y, width, height, color, false, scale);
        scaleFactor = scale;
    }
    
    public GuiRectScalable(int x, int y, int width, int height, int color, boolean offset, float scale) {
        // With offset, the stored size grows by one, and draw subtracts one from the far corner:
        // width 10 is stored as 11 and drawn from x to x+10.
        super((int) (x * scale), (int) (y * scale), offset ? width + 1 : width, offset ? height + 1 : height);
        
        scaleFactor = scale;
        this.color = color;
        this.offset = offset;
    }
    
    public GuiRectScalable setColor(int color) {
        this.color = color;
        return this;
    }
    
    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        
        if (offset) {
            // 使用缩放和偏移的组合
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0.5f, 0.5f, 0.0f);
            graphics.m_280168_().m_85841_(1.0f / scaleFactor, 1.0f / scaleFactor, 1.0f / scaleFactor);
            // Example: at scale 2, x=5 is stored as 10, and with refX 100 the left edge is 210
            // before the 1/2 transform, which places it at 105.
            drawRect(graphics,
                (int) (refX * scaleFactor + x),
                 (int) (refY * scaleFactor + y),
                (int) (refX * scaleFactor + x + width - 1),
                (int) (refY * scaleFactor + y + height - 1),
                color, opacity * getOpacity());
            graphics.m_280168_().m_85849_();
        } else {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(1.0f / scaleFactor, 1.0f / scaleFactor, 1.0f / scaleFactor);
            drawRect(graphics,
                (int) (refX * scaleFactor + x),
                (int) (refY * scaleFactor + y),
                (int) (refX * scaleFactor + x + width),
                (int) (refY * scaleFactor + y + height),
                color, opacity * getOpacity());
            graphics.m_280168_().m_85849_();
        }
    }
}
