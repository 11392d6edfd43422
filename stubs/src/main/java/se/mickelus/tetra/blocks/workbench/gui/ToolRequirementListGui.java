// Stand-in for Tetra's ToolRequirementListGui: the tools a schematic's outcome needs.
package se.mickelus.tetra.blocks.workbench.gui;

import se.mickelus.mutil.gui.GuiElement;

public class ToolRequirementListGui extends GuiElement {
    public ToolRequirementListGui(int x, int y) {
        super(x, y, 16, 16);
    }
}
