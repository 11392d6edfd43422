// Stand-in for Minecraft's BlockState: a block in its (single) state.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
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
