// Stand-in for Tetra's GuiMagicUsage: the bar of how much of a slot's magic capacity an item uses.
package se.mickelus.tetra.gui;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.items.modular.IModularItem;

public class GuiMagicUsage extends GuiElement {
    private final GuiString label = new GuiString(0, 0, "");

    public GuiMagicUsage(int x, int y, int width) {
        super(x, y, width, 14);
        addChild(label);
    }

    /**
     * The stub ignores previewStack and shows only the slot module's capacity as a number.
     */
    public void update(ItemStack itemStack, ItemStack previewStack, String slot) {
        int capacity = CastOptional.cast(itemStack.m_41720_(), IModularItem.class)
                .map(item -> item.getModuleFromSlot(itemStack, slot)).map(module -> module.getVariantData(itemStack).magicCapacity).orElse(0);
        label.setString(String.valueOf(capacity));
    }
}
