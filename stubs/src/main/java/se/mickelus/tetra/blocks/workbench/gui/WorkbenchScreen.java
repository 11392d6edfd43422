// Stand-in for Tetra's WorkbenchScreen: the workbench's screen, a tree of GUI elements that follows the item on the workbench.
package se.mickelus.tetra.blocks.workbench.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.gui.HoneProgressGui;
import se.mickelus.tetra.items.modular.IModularItem;

public class WorkbenchScreen extends AbstractContainerScreen<WorkbenchContainer> {
    private final WorkbenchTile tileEntity;
    private final GuiElement defaultGui;
    private final HoneProgressGui honeBar;
    private final GuiInventoryInfo inventoryInfo;
    private final WorkbenchStatsGui statGroup;
    private ItemStack targetStack = ItemStack.f_41583_;

    public WorkbenchScreen(WorkbenchContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        f_97726_ = 320;
        f_97727_ = 240;
        tileEntity = container.getTileEntity();
        defaultGui = new GuiElement(0, 0, f_97726_, f_97727_);
        inventoryInfo = new GuiInventoryInfo(84, 150);
        defaultGui.addChild(inventoryInfo);
        statGroup = new WorkbenchStatsGui();
        honeBar = new HoneProgressGui(0, 90);
        honeBar.setVisible(false);
        defaultGui.addChild(honeBar);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        defaultGui.updateFocusState(f_97735_, f_97736_, mouseX, mouseY);
        defaultGui.draw(graphics, f_97735_, f_97736_, f_96543_, f_96544_, mouseX, mouseY, 1);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return defaultGui.onMouseClick((int) mouseX, (int) mouseY, button) || super.m_6375_(mouseX, mouseY, button);
    }

    /** Each client tick: a changed item on the workbench is shown. */
    @Override
    protected void m_181908_() {
        onTileEntityChange();
    }

    private void onTileEntityChange() {
        ItemStack newStack = tileEntity.getTargetItemStack();
        if (!ItemStack.m_41728_(newStack, targetStack)) {
            targetStack = newStack.m_41777_();
            updateItemDisplay(newStack, ItemStack.f_41583_);
        }
    }

    /** The hone bar shows for a modular item only. */
    private void updateItemDisplay(ItemStack itemStack, ItemStack previewStack) {
        honeBar.setVisible(itemStack.m_41720_() instanceof IModularItem);
    }
}
