/*
 * A textured GUI element that also acts as a button: a click runs the supplied handler, and setUV
 * lets the caller swap the sprite region at runtime, for example to show another state.
 */
package com.telnevan.gui.mutil.button;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.GuiTexture;

public class IHoloTextureButton extends GuiTexture {
    private List<Component> tooltip;
    private Runnable onClickHandler;

    public IHoloTextureButton(int x, int y, int width, int height, int textureX, int textureY, ResourceLocation textureLocation, Runnable onClickHandler) {
        super(x, y, width, height, textureX, textureY, textureLocation);
        this.onClickHandler = onClickHandler;
    }

    public void setUV(int textureX, int textureY){
        this.textureX=textureX;
        this.textureY=textureY;
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        // Only a focused button reacts; returning true reports the click as handled.
        if (hasFocus()) {
            onClickHandler.run();
            return true;
        }
        return false;
    }

    @Override
    public List<Component> getTooltipLines() {
        if (hasFocus()) {
            return tooltip;
        }
        return null;
    }
}
