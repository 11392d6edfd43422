// Stand-in for Tetra's GuiSchematicDetail: the chosen schematic in the workbench: its name, the magic capacity it
// uses, the tools it needs, the craft button, and a back button.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.Map;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.gui.GuiMagicUsage;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class GuiSchematicDetail extends GuiElement {
    private final GuiString title;
    private final GuiMagicUsage magicCapacity;
    private final ToolRequirementListGui toolRequirementList;
    private final CraftButtonGui craftButton;

    public GuiSchematicDetail(int x, int y, Runnable backListener, Runnable craftListener) {
        super(x, y, 224, 67);
        addChild(new GuiButton(-4 + width, height - 2, 40, 8, "< " + I18n.m_118938_("tetra.workbench.schematic_detail.back"), backListener));
        title = new GuiString(5, 5, "");
        addChild(title);
        magicCapacity = new GuiMagicUsage(5, 40, 60);
        addChild(magicCapacity);
        toolRequirementList = new ToolRequirementListGui(100, 40);
        addChild(toolRequirementList);
        craftButton = new CraftButtonGui(170, 45, craftListener);
        addChild(craftButton);
    }

    public void update(Level world, BlockPos pos, WorkbenchTile tile, UpgradeSchematic schematic, ItemStack targetStack, String slot,
                       ItemStack[] materials, Map<ToolAction, Integer> availableTools, Player player) {
        title.setString(schematic.getName());
        ItemStack previewStack = schematic.applyUpgrade(targetStack, materials, false, slot, player);
        updateMagicCapacity(schematic, slot, targetStack, previewStack);
        updateButton(schematic, player, targetStack, previewStack, materials, slot, availableTools);
    }

    private void updateMagicCapacity(UpgradeSchematic schematic, String slot, ItemStack targetStack, ItemStack previewStack) {
        magicCapacity.update(targetStack, previewStack, slot);
    }

    private void updateButton(UpgradeSchematic schematic, Player player, ItemStack targetStack, ItemStack previewStack, ItemStack[] materials,
                              String slot, Map<ToolAction, Integer> availableTools) {
        toolRequirementList.setVisible(true);
        craftButton.update(schematic, player, targetStack, previewStack, materials, slot, availableTools);
    }
}
