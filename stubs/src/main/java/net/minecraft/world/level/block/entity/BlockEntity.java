// Stand-in for Minecraft's BlockEntity: a block's data at a position; only passed along by the parts.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    }
}
