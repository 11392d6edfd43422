/*
 * Stores the materials used to install a rift core on a rift gate pearl as that pearl's core
 * rewards. WorkbenchTileMixin calls afterCraft just before the workbench clears its schematic. The
 * hook acts only for the rift_core slot, for one of the listed core schematics, and when the
 * target stack is the rift gate pearl.
 */
package com.hp.rift;

import com.hp.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class RiftWorkbenchHooks {
    public static final String RIFT_CORE_SLOT = "rift_core";
    public static final String RIFT_CORE_SCHEMATIC = "rift_gate_pearl/rift_core/rift_core";
    public static final String RIFT_CORE_1_SCHEMATIC = "rift_gate_pearl/rift_core/rift_core_1";
    public static final String RIFT_CORE_2_SCHEMATIC = "rift_gate_pearl/rift_core/rift_core_2";
    public static final String RIFT_CORE_3_SCHEMATIC = "rift_gate_pearl/rift_core/rift_core_3";
    public static final String RIFT_CORE_LOCAL_SPAWN_SCHEMATIC = "rift_gate_pearl/rift_core/local_spawn";

    public static void afterCraft(WorkbenchTile tile, Player player, String slot, UpgradeSchematic schematic, ItemStack[] materials) {
        if (!RIFT_CORE_SLOT.equals(slot) || schematic == null || !isTrackedRiftCoreSchematic(schematic.getKey())) {
            return;
        }

        ItemStack result = tile.getTargetItemStack();
        if (result.m_41720_() != ModItems.RIFT_GATE_PEARL.get()) {
            return;
        }

        // The local spawn core draws mobs from the biome and carries no material rewards
        if (RIFT_CORE_LOCAL_SPAWN_SCHEMATIC.equals(schematic.getKey())) {
            RiftPearlData.clearCoreRewards(result);
            return;
        }

        // Empty material slots are skipped, so a core made from two materials stores two rewards.
        List<ItemStack> rewards = new ArrayList<>();
        for (ItemStack material : materials) {
            if (!material.m_41619_()) {
                rewards.add(material.m_41777_());
            }
        }

        // If every slot was empty, rewards from an earlier core stay on the pearl instead of being
        // cleared.
        if (!rewards.isEmpty()) {
            RiftPearlData.setCoreRewards(result, rewards);
        }
    }

    /**
     * The local spawn schematic counts as tracked so that afterCraft can clear old rewards for it.
     */
    private static boolean isTrackedRiftCoreSchematic(String key) {
        return RIFT_CORE_SCHEMATIC.equals(key)
                || RIFT_CORE_1_SCHEMATIC.equals(key)
                || RIFT_CORE_2_SCHEMATIC.equals(key)
                || RIFT_CORE_3_SCHEMATIC.equals(key)
                || RIFT_CORE_LOCAL_SPAWN_SCHEMATIC.equals(key);
    }

    private RiftWorkbenchHooks() {}
}
