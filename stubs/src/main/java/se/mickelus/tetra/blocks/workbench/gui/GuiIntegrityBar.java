// Stand-in for Tetra's GuiIntegrityBar: the integrity an item's modules give and use, for the item and a preview.
package se.mickelus.tetra.blocks.workbench.gui;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.IModularItem;

public class GuiIntegrityBar extends GuiElement {
    private int gain, cost, previewGain, previewCost;

    public GuiIntegrityBar(int x, int y) {
        super(x, y, 64, 7);
    }

    public void setItemStack(ItemStack itemStack, ItemStack previewStack) {
        gain = integrity(itemStack, true);
        cost = integrity(itemStack, false);
        ItemStack shown = previewStack.m_41619_() ? itemStack : previewStack;
        previewGain = integrity(shown, true);
        previewCost = integrity(shown, false);
    }

    /** The sum of the modules' integrity above (gain) or below (cost) zero. */
    private static int integrity(ItemStack itemStack, boolean gain) {
        if (!(itemStack.m_41720_() instanceof IModularItem item)) return 0;
        return item.getAllModules(itemStack).stream().mapToInt(module -> module.getVariantData(itemStack).integrity)
                .filter(value -> gain ? value > 0 : value < 0).map(Math::abs).sum();
    }
}
