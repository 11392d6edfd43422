// Stand-in for Tetra's GuiModuleDetails: the hovered module's name and description, its synergies and aspects.
package se.mickelus.tetra.blocks.workbench.gui;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTextSmall;
import se.mickelus.tetra.gui.AspectIconGui;
import se.mickelus.tetra.gui.GuiSynergyIndicator;
import se.mickelus.tetra.module.ItemModule;

public class GuiModuleDetails extends GuiElement {
    private final GuiString title;
    private final GuiTextSmall description;
    private final GuiSynergyIndicator synergyIndicator;
    private final AspectIconGui aspectIcon;

    public GuiModuleDetails(int x, int y) {
        super(x, y, 200, 60);
        title = new GuiString(0, 0, "");
        addChild(title);
        description = new GuiTextSmall(0, 12, 200, "");
        addChild(description);
        synergyIndicator = new GuiSynergyIndicator(180, 0);
        addChild(synergyIndicator);
        aspectIcon = new AspectIconGui(160, 0);
        addChild(aspectIcon);
    }

    public void update(ItemModule module, ItemStack targetStack) {
        title.setString(module != null ? module.getName(targetStack) : "");
        description.setString(module != null ? module.getDescription(targetStack) : "");
        if (module != null) {
            synergyIndicator.update(targetStack, module);
            aspectIcon.update(targetStack, module);
        }
    }
}
