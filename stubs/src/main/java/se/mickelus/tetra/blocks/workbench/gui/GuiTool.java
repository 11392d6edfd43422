// Stand-in for Tetra's GuiTool: a tool action's icon with its level.
package se.mickelus.tetra.blocks.workbench.gui;

import net.minecraftforge.common.ToolAction;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;

public class GuiTool extends GuiElement {
    private final GuiString levelIndicator;

    /**
     * The toolAction argument is ignored, so no icon is drawn, unlike Tetra.
     */
    public GuiTool(int x, int y, ToolAction toolAction) {
        super(x, y, 16, 16);
        levelIndicator = new GuiString(10, 8, "");
        addChild(levelIndicator);
    }

    public void update(int level, int color) {
        levelIndicator.setString(String.valueOf(level));
        levelIndicator.setColor(color);
    }
}
