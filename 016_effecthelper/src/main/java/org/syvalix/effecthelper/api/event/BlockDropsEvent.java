/*
 * Carries one block's computed drops and their context through the Forge event bus. Listeners can
 * edit the drops list or replace it before the list goes back to MyUtil.getBlockDropsWithFlag.
 */
package org.syvalix.effecthelper.api.event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockDropsEvent extends Event {
    public BlockState blockState;
    /**
     * May be null, since the caller passes a nullable block entity.
     */
    public BlockEntity blockEntity;
    public ServerLevel level;
    public BlockPos pos;
    /**
     * May be null, since the caller passes a nullable entity.
     */
    public Entity entity;
    public ItemStack tool;
    /**
     * Public and mutable. The caller returns whatever list this field holds once every listener
     * has run.
     */
    public List<ItemStack> drops;
    /**
     * Passed through unchanged from the caller; this event gives the value no meaning of its own.
     */
    public int flag;

    public BlockDropsEvent(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool, List<ItemStack> drops, int flag) {
        this.blockState = state;
        this.blockEntity = blockEntity;
        this.level = level;
        this.pos = pos;
        this.entity = entity;
        this.tool = tool;
        this.drops = drops;
        this.flag = flag;
    }

    public BlockState getBlockState() {
        return blockState;
    }
    public BlockEntity getBlockEntity() {
        return blockEntity;
    }
    public ServerLevel getLevel() {
        return level;
    }
    public BlockPos getPos() {
        return pos;
    }
    public Entity getEntity() {
        return entity;
    }
    public ItemStack getTool() {
        return tool;
    }
    public List<ItemStack> getDrops() {
        return drops;
    }

    public int getFlag() { return flag; }
}
