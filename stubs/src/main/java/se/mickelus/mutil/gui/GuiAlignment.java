// Stand-in for mutil's GuiAlignment: the horizontal alignment of a stat bar.
package se.mickelus.mutil.gui;

public enum GuiAlignment {
    left, center, right
}
