// Stand-in for Tetra's GuiInventoryInfo: the workbench screen's panel beside the player's inventory.
package se.mickelus.tetra.blocks.workbench.gui;

import se.mickelus.mutil.gui.GuiElement;

public class GuiInventoryInfo extends GuiElement {
    public GuiInventoryInfo(int x, int y) {
        super(x, y, 200, 90);
    }
}
