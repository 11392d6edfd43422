// Stand-in for Tetra's ToolbeltContainer: the menu of a toolbelt stack, open while the belt is there.
package se.mickelus.tetra.items.modular.impl.toolbelt;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ToolbeltContainer extends AbstractContainerMenu {
    private final ItemStack itemStackToolbelt;

    public ToolbeltContainer(int containerId, ItemStack itemStackToolbelt) {
        super(null, containerId);
        this.itemStackToolbelt = itemStackToolbelt;
    }

    /** stillValid: while the belt stack is not used up. */
    @Override
    public boolean m_6875_(Player player) {
        return !itemStackToolbelt.m_41619_();
    }
}
