// Stand-in for mutil's GuiTextureOffset: a texture drawn at a half-pixel offset.
package se.mickelus.mutil.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiTextureOffset extends GuiTexture {
    public GuiTextureOffset(int x, int y, int width, int height, ResourceLocation textureLocation) {
        super(x, y, width, height, textureLocation);
    }

    public GuiTextureOffset(int x, int y, int width, int height, int textureX, int textureY, ResourceLocation textureLocation) {
        super(x, y, width, height, textureX, textureY, textureLocation);
    }
}
