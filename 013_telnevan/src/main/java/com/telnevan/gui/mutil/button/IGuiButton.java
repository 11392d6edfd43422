package com.telnevan.gui.mutil.button;

import se.mickelus.mutil.gui.GuiButton;

/**
 * Text button of a given size; disabled, it ignores clicks.
 */
public class IGuiButton extends GuiButton {
    public IGuiButton(int x, int y, int width, int height, String text, Runnable onClickHandler) {
        super(x, y, width, height, text, onClickHandler);
    }
}
