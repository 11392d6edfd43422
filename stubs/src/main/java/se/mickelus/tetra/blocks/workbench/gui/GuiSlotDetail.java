// Stand-in for Tetra's GuiSlotDetail: the chosen slot on the workbench: a tab with its schematics (the list, or the
// chosen schematic's detail) and a tab of tweaks.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.schematic.CraftingContext;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class GuiSlotDetail extends GuiElement {
    private final GuiElement schematicGroup;
    private final GuiSchematicList schematicList;
    private final GuiSchematicDetail schematicDetail;
    private final GuiElement tweakGroup;

    public GuiSlotDetail(int x, int y, Consumer<UpgradeSchematic> selectSchematicHandler, Runnable closeHandler, Runnable craftHandler,
                         Consumer<Map<String, Integer>> previewTweak, Consumer<Map<String, Integer>> applyTweak) {
        super(x, y, 224, 67);
        schematicGroup = new GuiElement(0, 0, width, height);
        addChild(schematicGroup);
        schematicList = new GuiSchematicList(0, 0, selectSchematicHandler);
        schematicGroup.addChild(schematicList);
        schematicDetail = new GuiSchematicDetail(0, 0, () -> selectSchematicHandler.accept(null), craftHandler);
        schematicDetail.setVisible(false);
        schematicGroup.addChild(schematicDetail);
        // The tweak tab stays empty here and previewTweak and applyTweak are never used; Tetra's
        // tweak tab holds tweak controls driven by these two handlers.
        tweakGroup = new GuiElement(0, 0, width, height);
        tweakGroup.setVisible(false);
        addChild(tweakGroup);
    }

    public void onTileEntityChange(Player player, WorkbenchTile tileEntity, ItemStack itemStack, String selectedSlot, UpgradeSchematic currentSchematic) {
        if (currentSchematic == null) {
            updateSchematicList(player, tileEntity, selectedSlot);
        }
        schematicList.setVisible(currentSchematic == null);
        schematicDetail.setVisible(currentSchematic != null);
    }

    /** The chosen schematic's detail for the current materials. */
    public void update(Player player, WorkbenchTile tileEntity, Map<ToolAction, Integer> availableTools) {
        UpgradeSchematic schematic = tileEntity.getCurrentSchematic();
        if (schematic != null) {
            schematicDetail.update(tileEntity.m_58904_(), tileEntity.m_58899_(), tileEntity, schematic, tileEntity.getTargetItemStack(),
                    tileEntity.getCurrentSlot(), tileEntity.getMaterials(), availableTools, player);
        }
    }

    protected void updateSchematicList(Player player, WorkbenchTile tileEntity, String selectedSlot) {
        schematicList.setSchematics(SchematicRegistry.getSchematics(new CraftingContext(tileEntity.m_58904_(), tileEntity.m_58899_(),
                tileEntity.m_58900_(), player, tileEntity.getTargetItemStack(), selectedSlot, tileEntity.getUnlockedSchematics())));
    }

    public void changeTab(int tabIndex) {
        schematicGroup.setVisible(tabIndex == 0);
        tweakGroup.setVisible(tabIndex == 1);
    }
}
