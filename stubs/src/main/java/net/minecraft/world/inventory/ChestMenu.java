// Stand-in for Minecraft's ChestMenu: rows of nine slots over a container, then the player's inventory; closing it stops the container's opening.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        for (int i = 0; i < rows * 9; i++) m_38897_(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        // Below them the player's inventory, its three rows then the hotbar.
        for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, (i + 9) % 36, 8 + i % 9 * 18, 31 + rows * 18 + i / 9 * 18 + (i >= 27 ? 4 : 0)));
    }

    /** getContainer */
    public Container m_39261_() {
        return container;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
    }
}
