// Stand-in for Tetra's WorkbenchContainer: the workbench menu, with a slot for the item and three for materials.
package se.mickelus.tetra.blocks.workbench;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.items.SlotItemHandler;

public class WorkbenchContainer extends AbstractContainerMenu {
    private final WorkbenchTile workbench;

    public WorkbenchContainer(int windowId, WorkbenchTile workbench, Container playerInventory, Player player) {
        super(null, windowId);
        this.workbench = workbench;
        for (int slot = 0; slot < 4; slot++) {
            m_38897_(new SlotItemHandler(workbench.handler, slot, 152 + 18 * slot, 40));
        }
    }

    public WorkbenchTile getTileEntity() {
        return workbench;
    }
}
