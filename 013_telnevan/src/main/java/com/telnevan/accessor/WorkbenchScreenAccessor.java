/*
 * Declares one getter that returns a GuiElement.
 */
package com.telnevan.accessor;

import se.mickelus.mutil.gui.GuiElement;

public interface WorkbenchScreenAccessor {
    GuiElement get();
}
