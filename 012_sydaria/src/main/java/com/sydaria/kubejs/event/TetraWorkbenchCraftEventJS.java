/*
 * Wraps a Tetra workbench craft as a KubeJS event object, reading the workbench's target stack,
 * materials, schematic and slot once in the constructor. The getters return those captured values,
 * so later changes to the workbench show only through getWorkbenchTile.
 */
package com.sydaria.kubejs.event;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

/**
 * Snapshot of a Tetra workbench craft: the player, the workbench and its current
 * target stack, materials, schematic and slot.
 */
public class TetraWorkbenchCraftEventJS extends EventJS {

    private final Player player;
    private final Level level;
    private final WorkbenchTile workbenchTile;
    private final ItemStack targetStack;
    private final ItemStack[] materials;
    private final UpgradeSchematic currentSchematic;
    private final String currentSlot;

    /**
     * workbenchTile must be non-null, since every other field except the player is read from it
     * here.
     */
    public TetraWorkbenchCraftEventJS(Player player, WorkbenchTile workbenchTile) {
        this.player = player;
        this.level = workbenchTile.m_58904_();
        this.workbenchTile = workbenchTile;
        this.targetStack = workbenchTile.getTargetItemStack();
        this.materials = workbenchTile.getMaterials();
        this.currentSchematic = workbenchTile.getCurrentSchematic();
        this.currentSlot = workbenchTile.getCurrentSlot();
    }

    /**
     * @return player who triggered the crafting.
     */
    public Player getPlayer() {
        return player;
    }

    public Level getLevel() {
        return level;
    }

    public WorkbenchTile getWorkbenchTile() {
        return workbenchTile;
    }

    public ItemStack getTargetStack() {
        return targetStack;
    }

    /**
     * Returns the array reference stored at construction, so a handler writing to its elements
     * changes that same array.
     */
    public ItemStack[] getMaterials() {
        return materials;
    }

    public UpgradeSchematic getCurrentSchematic() {
        return currentSchematic;
    }

    public String getCurrentSlot() {
        return currentSlot;
    }
}
