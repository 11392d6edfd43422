package com.telnevan.gui.mutil;

import se.mickelus.mutil.gui.GuiStringOutline;

/**
 * Outlined string at a plain position, for labels that replace a host's plain string.
 */
public class IGuiStringOutline extends GuiStringOutline {
    public IGuiStringOutline(int x, int y, String string) {
        super(x, y, string);
    }
}
