// Stand-in for Tetra's UpgradeSchematic: an upgrade the workbench applies to an item's slot.
package se.mickelus.tetra.module.schematic;

import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public interface UpgradeSchematic {
    String getKey();

    /** Whether the player may apply it now: the materials and the available tool levels meet its needs. */
    boolean canApplyUpgrade(Player player, ItemStack itemStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools);

    /** The upgraded item; with consumeMaterials the materials it needs are taken from the stacks. */
    ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consumeMaterials, String slot, Player player);

    /** How hard the upgrade is on the tools used for it (the stand-in's schematics are not hard on them). */
    default float getSeverity(ItemStack itemStack, ItemStack[] materials, String slot) {
        return 0;
    }
}
