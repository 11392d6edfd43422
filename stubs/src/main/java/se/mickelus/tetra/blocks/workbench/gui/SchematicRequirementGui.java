// Stand-in for Tetra's SchematicRequirementGui: the requirements a schematic sets, as a tooltip.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.List;

import net.minecraft.network.chat.Component;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;
import se.mickelus.tetra.module.schematic.requirement.LockedRequirement;

public class SchematicRequirementGui extends GuiElement {
    private List<Component> tooltip = List.of();

    public SchematicRequirementGui(int x, int y) {
        super(x, y, 8, 8);
    }

    public void update(UpgradeSchematic schematic) {
        tooltip = schematic instanceof ConfigSchematic config && config.getRequirement() instanceof LockedRequirement locked
                ? locked.getDescription() : List.of();
    }

    @Override
    public List<Component> getTooltipLines() {
        return hasFocus() && !tooltip.isEmpty() ? tooltip : null;
    }
}
