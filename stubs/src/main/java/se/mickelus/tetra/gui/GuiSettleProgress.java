// Stand-in for Tetra's GuiSettleProgress: how far a major module has settled.
package se.mickelus.tetra.gui;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.module.ItemModuleMajor;

public class GuiSettleProgress extends GuiElement {
    private final GuiString label = new GuiString(0, 0, "");

    public GuiSettleProgress(int x, int y, int width) {
        super(x, y, width, 12);
        addChild(label);
    }

    public void update(ItemStack itemStack, ItemModuleMajor module) {
        // The stub shows the module's name as text, not the settle progress that Tetra draws.
        label.setString(module.getName(itemStack));
    }
}
