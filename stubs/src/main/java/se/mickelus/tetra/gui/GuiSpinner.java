// Stand-in for Tetra's GuiSpinner: the small loading spinner (the stand-in draws nothing for it).
package se.mickelus.tetra.gui;

import se.mickelus.mutil.gui.GuiElement;

public class GuiSpinner extends GuiElement {
    public GuiSpinner(int x, int y) {
        super(x, y, 8, 8);
    }
}
