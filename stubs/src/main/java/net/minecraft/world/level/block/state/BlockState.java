// Stand-in for Minecraft's BlockState: a block in its (single) state.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getCollisionShape: a full block, or nothing for a block without collision. */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.f_60443_ ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    /** getDrops */
    public List<ItemStack> m_287290_(LootParams.Builder params) {
        return block.getDrops(this, params);
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** isAir */
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** is(Block) */
    public boolean m_60713_(Block block) {
        return this.block == block;
    }
}
