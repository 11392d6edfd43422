/*
 * Turns a GUI texture element into a button that runs a callback when clicked and offers tooltip
 * lines, both only while it has focus.
 */
package com.bridalia.util;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import se.mickelus.mutil.gui.GuiTexture;

public class IHoloTextureButton extends GuiTexture {
  private List<Component> tooltip;
  private Runnable onClickHandler;
  public IHoloTextureButton(int x, int y, int width, int height, int textureX, int textureY, ResourceLocation texture, Runnable onClickHandler) {
    super(x, y, width, height, textureX, textureY, texture);
    this.onClickHandler = onClickHandler;
  }
  /**
   * Changes which region of the texture is used in place, without creating a new element.
   */
  public void setUV(int uvX, int uvY) {
    this.textureX = uvX;
    this.textureY = uvY;
  }

  @Override
  public boolean onMouseClick(int x, int y, int button) {
    // Returning true only when focused marks the click as handled, and unfocused clicks are passed
    // on.
    if (hasFocus()) {
      onClickHandler.run();
      return true;
    }

    return false;
  }

  @Override
  public @Nullable List<Component> getTooltipLines() {
    // Returns null, meaning no tooltip, whenever the button is not focused.
    if (hasFocus()) return tooltip;
    else return null;
  }
}
