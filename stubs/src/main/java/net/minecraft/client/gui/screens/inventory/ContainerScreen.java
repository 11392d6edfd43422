// Stand-in for Minecraft's ContainerScreen: the screen of a chest's menu, its rows above the player's inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        f_97727_ = 114 + (menu.f_38839_.size() - 36) / 9 * 18;
    }

    /** renderBg: the stand-in draws no background. */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
    }
}
