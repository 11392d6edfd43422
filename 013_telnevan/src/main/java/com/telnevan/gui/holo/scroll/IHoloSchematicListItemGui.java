package com.telnevan.gui.holo.scroll;

import javax.annotation.ParametersAreNonnullByDefault;

import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

/**
 * One 14 px row of a scroll's schematics: a border, the schematic's name and a summary of the
 * slots its definition names. A click runs the handler.
 */
@ParametersAreNonnullByDefault
public class IHoloSchematicListItemGui extends GuiClickable {
    private final GuiString label;
    private final GuiTexture border;

    public IHoloSchematicListItemGui(int x, int y, int width, UpgradeSchematic schematic, SchematicDefinition definition, Runnable onClickHandler) {
        super(x, y, width, 14, onClickHandler);

        border = new GuiTexture(0, 2, 16, 9, 52, 3, GuiTextures.workbench);
        border.setColor(0x7f7f7f);
        addChild(border);

        label = new GuiString(16, 3, schematic.getName());
        addChild(label);

        // The slot summary starts 6 px after the name, as in the scroll rows.
        addChild(new IHoloSlotDescription(label.getX() + label.getWidth() + 6, 4).update(definition));
    }

    @Override
    protected void onFocus() {
        border.setColor(0xffffcc);
        label.setColor(0xffffcc);
    }

    @Override
    protected void onBlur() {
        border.setColor(0x7f7f7f);
        label.setColor(0xffffff);
    }
}
