// Stand-in for Bosses'Rise's HugeDoorBlock: a door many blocks tall whose block entity sits at its bottom (root) block.
package net.unusual.block_factorys_bosses.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.unusual.block_factorys_bosses.block.entity.HugeDoorBlockEntity;

public class HugeDoorBlock extends Block {
    public HugeDoorBlock() {
        super(null, false);
    }

    /** The door's root below the position, or null when no door block entity stands there. */
    public static BlockPos findRootBlockPos(Level level, BlockState state, BlockPos pos) {
        BlockPos root = pos.m_7949_();
        while (level.m_8055_(root.m_7495_()) == state) root = root.m_7495_();
        return level.m_7702_(root) instanceof HugeDoorBlockEntity ? root : null;
    }
}
