package com.telnevan.gui.mutil.button;

import com.telnevan.gui.mutil.GuiStringScalableRGB;

import se.mickelus.mutil.gui.GuiClickable;

/**
 * Clickable label whose colour pulses in brightness; a click runs the handler while it has focus.
 */
public class IHoloRGBButton extends GuiClickable {
    private final GuiStringScalableRGB label;

    public IHoloRGBButton(int x, int y, int width, int height, String text, Runnable onClickHandler) {
        super(x, y, width, height, onClickHandler);
        label = new GuiStringScalableRGB(0, (height - 8) / 2f, text, 1f);
        addChild(label);
    }

    public void setColor(int color) {
        label.setColor(color);
    }
}
