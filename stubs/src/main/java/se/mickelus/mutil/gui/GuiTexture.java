// Stand-in for mutil's GuiTexture: a part of a texture drawn at the element's place, tinted by a colour.
package se.mickelus.mutil.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class GuiTexture extends GuiElement {
    protected int textureX;
    protected int textureY;
    protected ResourceLocation textureLocation;
    protected int color = 0xffffff;

    public GuiTexture(int x, int y, int width, int height, int textureX, int textureY, ResourceLocation textureLocation) {
        super(x, y, width, height);
        this.textureX = textureX;
        this.textureY = textureY;
        this.textureLocation = textureLocation;
    }

    public GuiTexture(int x, int y, int width, int height, ResourceLocation textureLocation) {
        this(x, y, width, height, 0, 0, textureLocation);
    }

    public GuiTexture setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        // The colour and opacity are ignored here, whereas mutil's GuiTexture tints the texture
        // with its colour and fades it by the opacity.
        graphics.m_280218_(textureLocation, refX + x, refY + y, textureX, textureY, width, height);
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
    }
}
