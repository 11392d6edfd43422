// Stand-in for Summoning Rituals' PlatformBlockEntity: the base of its block entities, with the items they hold.
package com.almostreliable.summoningrituals.platform;

import com.almostreliable.summoningrituals.altar.AltarInventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class PlatformBlockEntity extends BlockEntity {
    protected PlatformBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The items the block entity holds. */
    public abstract AltarInventory getInventory();
}
