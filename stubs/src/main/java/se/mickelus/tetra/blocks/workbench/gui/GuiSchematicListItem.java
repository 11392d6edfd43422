// Stand-in for Tetra's GuiSchematicListItem: a schematic in the workbench's list of schematics; a click chooses it.
package se.mickelus.tetra.blocks.workbench.gui;

import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class GuiSchematicListItem extends GuiClickable {
    private final UpgradeSchematic schematic;

    public GuiSchematicListItem(int x, int y, UpgradeSchematic schematic, Runnable onClickHandler) {
        super(x, y, 109, 14, onClickHandler);
        this.schematic = schematic;
        addChild(new GuiString(16, 3, schematic.getName()));
    }

    public UpgradeSchematic getSchematic() {
        return schematic;
    }
}
