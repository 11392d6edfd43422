// Stand-in for Tetra's GuiSynergyIndicator: how many of the item's synergies a module takes part in.
package se.mickelus.tetra.gui;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;

public class GuiSynergyIndicator extends GuiElement {
    private final GuiString label = new GuiString(0, 0, "");

    public GuiSynergyIndicator(int x, int y) {
        super(x, y, 16, 16);
        addChild(label);
    }

    public void update(ItemStack itemStack, ItemModule module) {
        long count = CastOptional.cast(itemStack.m_41720_(), IModularItem.class)
                .map(item -> Arrays.stream(item.getSynergyData(itemStack)).filter(synergy -> Arrays.asList(synergy.moduleKeys).contains(module.getKey())).count())
                .orElse(0L);
        label.setString(String.valueOf(count));
    }
}
