// Stand-in for Tetra's WorkbenchScreen: the workbench's screen, a tree of GUI elements that follows the workbench: the
// item's slots (a click chooses one), its stats, the chosen slot's schematics or chosen schematic, and the inventory panel.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.gui.HoneProgressGui;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class WorkbenchScreen extends AbstractContainerScreen<WorkbenchContainer> {
    private final WorkbenchTile tileEntity;
    private final GuiElement defaultGui;
    private final GuiModuleList componentSelector;
    private final HoneProgressGui honeBar;
    private final GuiInventoryInfo inventoryInfo;
    private final WorkbenchStatsGui statGroup;
    private final GuiSlotDetail slotDetail;
    private ItemStack targetStack = ItemStack.f_41583_;
    private UpgradeSchematic currentSchematic;
    private String selectedSlot;
    private String shownSlot;

    public WorkbenchScreen(WorkbenchContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        f_97726_ = 320;
        f_97727_ = 240;
        tileEntity = container.getTileEntity();
        defaultGui = new GuiElement(0, 0, f_97726_, f_97727_);
        componentSelector = new GuiModuleList(164, 49, this::selectSlot, (slot, improvement) -> {});
        defaultGui.addChild(componentSelector);
        inventoryInfo = new GuiInventoryInfo(84, 150);
        defaultGui.addChild(inventoryInfo);
        statGroup = new WorkbenchStatsGui(60, 0);
        defaultGui.addChild(statGroup);
        honeBar = new HoneProgressGui(0, 90);
        honeBar.setVisible(false);
        defaultGui.addChild(honeBar);
        // Both tweak handlers do nothing here, so previewing or applying a tweak changes nothing;
        // Tetra passes them on to the workbench.
        slotDetail = new GuiSlotDetail(46, 102, this::selectSchematic, () -> selectSlot(null), this::craft, tweaks -> {}, tweaks -> {});
        slotDetail.setVisible(false);
        defaultGui.addChild(slotDetail);
    }

    private static Player player() {
        return Minecraft.m_91087_().f_91074_;
    }

    private void selectSlot(String slot) {
        selectedSlot = slot;
        tileEntity.setCurrentSchematic(null, slot);
        onTileEntityChange();
    }

    private void selectSchematic(UpgradeSchematic schematic) {
        tileEntity.setCurrentSchematic(schematic, selectedSlot);
        onTileEntityChange();
    }

    private void craft() {
        tileEntity.craft(player());
        onTileEntityChange();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        defaultGui.updateFocusState(f_97735_, f_97736_, mouseX, mouseY);
        defaultGui.draw(graphics, f_97735_, f_97736_, f_96543_, f_96544_, mouseX, mouseY, 1);
    }

    /** renderTooltip */
    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return defaultGui.onMouseClick((int) mouseX, (int) mouseY, button) || super.m_6375_(mouseX, mouseY, button);
    }

    /** mouseReleased */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        defaultGui.onMouseRelease((int) mouseX, (int) mouseY, button);
        return super.m_6348_(mouseX, mouseY, button);
    }

    /** charTyped */
    @Override
    public boolean m_5534_(char character, int modifiers) {
        return defaultGui.onCharType(character, modifiers);
    }

    /** Each client tick: a changed item on the workbench is shown. */
    @Override
    protected void m_181908_() {
        onTileEntityChange();
    }

    /**
     * A changed item, schematic or chosen slot is shown; the chosen slot is kept while the item stays the same item
     * (the first comparison), else dropped.
     */
    private void onTileEntityChange() {
        ItemStack newStack = tileEntity.getTargetItemStack();
        boolean sameItem = ItemStack.m_41728_(newStack, targetStack);
        boolean changed = !ItemStack.m_41728_(newStack, targetStack) || tileEntity.getCurrentSchematic() != currentSchematic
                || !java.util.Objects.equals(selectedSlot, shownSlot);
        if (!changed) return;
        if (!sameItem) selectedSlot = null;
        shownSlot = selectedSlot;
        targetStack = newStack.m_41777_();
        currentSchematic = tileEntity.getCurrentSchematic();
        ItemStack previewStack = currentSchematic != null
                ? currentSchematic.applyUpgrade(newStack, tileEntity.getMaterials(), false, selectedSlot, player()) : ItemStack.f_41583_;
        updateItemDisplay(newStack, previewStack);
        slotDetail.setVisible(selectedSlot != null);
        slotDetail.onTileEntityChange(player(), tileEntity, newStack, selectedSlot, currentSchematic);
        // An empty tool map is passed here, whereas Tetra gathers the tool levels available from
        // the player and the blocks around the workbench.
        slotDetail.update(player(), tileEntity, new HashMap<>());
    }

    /** The hone bar shows for a modular item only. */
    private void updateItemDisplay(ItemStack itemStack, ItemStack previewStack) {
        componentSelector.update(itemStack, previewStack, selectedSlot);
        statGroup.update(player(), itemStack, previewStack, selectedSlot, null);
        honeBar.setVisible(itemStack.m_41720_() instanceof IModularItem);
    }

    /** mouseScrolled: the GUI tree hears the wheel. */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return defaultGui.onMouseScroll(mouseX, mouseY, delta) || super.m_6050_(mouseX, mouseY, delta);
    }
}
