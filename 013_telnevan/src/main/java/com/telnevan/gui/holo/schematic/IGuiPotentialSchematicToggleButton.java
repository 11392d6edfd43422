/*
 * Draws a small toggle icon whose sprite, hover tint and show/hide tooltip follow a flag. The flag
 * changes only through update, so the owner calls it with the new value after handling a click.
 */
package com.telnevan.gui.holo.schematic;

import java.util.List;

import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

public class IGuiPotentialSchematicToggleButton extends GuiClickable {
    private GuiTexture texture;
    private boolean showingPotential;

    public IGuiPotentialSchematicToggleButton(int x, int y, Runnable onClickHandler) {
        super(x, y, 16, 12, onClickHandler);

        update(false);
    }

    public void update(boolean showingPotential) {
        this.showingPotential = showingPotential;
        // The old texture is removed and a new one added, so sprites don't stack and the hover
        // handlers recolor the current one.
        clearChildren();
        // The sprite column depends on the state: 80 when showing, 96 otherwise.
        texture = new GuiTexture(-2, -2, 16, 16, showingPotential ? 80 : 96, 0, GuiTextures.holo);
        texture.setColor(showingPotential ? 0xff9500 : 0xff9500);
        addChild(texture);

    }

    @Override
    protected void onFocus() {
        // Only the not-showing state gets a different tint on hover.
        texture.setColor(showingPotential ? 0xff9500 : 0xFFFFcc);
    }

    @Override
    protected void onBlur() {
        texture.setColor(showingPotential ? 0xff9500 : 0xff9500);
    }

    @Override
    public List<Component> getTooltipLines() {
        // Returns null when not hovered, so no tooltip is shown.
        if (!hasFocus()) {
            return null;
        }

        return List.of(Component.m_237115_(showingPotential
            ? "tetra.telnevan.workbench.schematic_potential.hide"
                : "tetra.telnevan.workbench.schematic_potential.show"));
    }

}
