// Stand-in for Tetra's WorkbenchTile: the workbench's item and materials, the scrolls on it, its selected slot and
// schematic, and crafting.
package se.mickelus.tetra.blocks.workbench;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.items.ItemStackHandler;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class WorkbenchTile extends BlockEntity {
    /** Slot 0 holds the item worked on, slots 1 to 3 the materials. */
    final ItemStackHandler handler = new ItemStackHandler(4);
    /** The scrolls on the workbench, which unlock their schematics there. */
    private final List<ItemStack> scrolls = new ArrayList<>();
    private UpgradeSchematic currentSchematic;
    private String currentSlot;

    public WorkbenchTile(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public ItemStack getTargetItemStack() {
        return handler.getStackInSlot(0);
    }

    /** A scroll placed on the workbench. */
    public void addScroll(ItemStack scroll) {
        scrolls.add(scroll);
    }

    /** The schematics that the scrolls on the workbench unlock. */
    public ResourceLocation[] getUnlockedSchematics() {
        return scrolls.stream().map(ScrollData::read).filter(Objects::nonNull)
                .flatMap(data -> data.schematics.stream()).toArray(ResourceLocation[]::new);
    }

    public UpgradeSchematic getCurrentSchematic() {
        return currentSchematic;
    }

    public String getCurrentSlot() {
        return currentSlot;
    }

    public void setCurrentSchematic(UpgradeSchematic schematic, String slot) {
        currentSchematic = schematic;
        currentSlot = slot;
    }

    /** Deselects both the schematic and the slot. */
    public void clearSchematic() {
        currentSchematic = null;
        currentSlot = null;
    }

    /** Applies the selected schematic if the player may; the upgraded item replaces the target and the selection is cleared. */
    public void craft(Player player) {
        ItemStack[] materials = {handler.getStackInSlot(1), handler.getStackInSlot(2), handler.getStackInSlot(3)};
        // The stand-in's world has no tools beside the workbench.
        Map<ToolAction, Integer> availableTools = new HashMap<>();
        if (currentSchematic == null || !currentSchematic.canApplyUpgrade(player, getTargetItemStack(), materials, currentSlot, availableTools)) {
            return;
        }
        // The tools used wear by the upgrade's severity (the stand-in's world has no tools beside the workbench).
        currentSchematic.getSeverity(getTargetItemStack(), materials, currentSlot);
        handler.setStackInSlot(0, currentSchematic.applyUpgrade(getTargetItemStack(), materials, true, currentSlot, player));
        clearSchematic();
    }

    /** The three material stacks. */
    public ItemStack[] getMaterials() {
        return new ItemStack[] {handler.getStackInSlot(1), handler.getStackInSlot(2), handler.getStackInSlot(3)};
    }
}
