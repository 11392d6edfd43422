/*
 * Declares hooks to open schematic or scroll views with close callbacks, plus child-screen and
 * return controls.
 */
package com.telnevan.accessor;

public interface HoloGuiAccessor {
    void tfj$openSchematic(Runnable onClose);
    void tfj$openScroll(Runnable onClose);
    void openChildScreen();
    void shouldReturn(boolean value);
}
