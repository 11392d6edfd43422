// Stand-in for Tetra's HoneProgressGui: the bar showing a modular item's progress towards honing.
package se.mickelus.tetra.gui;

import se.mickelus.mutil.gui.GuiElement;

public class HoneProgressGui extends GuiElement {
    public HoneProgressGui(int x, int y) {
        super(x, y, 60, 10);
    }
}
