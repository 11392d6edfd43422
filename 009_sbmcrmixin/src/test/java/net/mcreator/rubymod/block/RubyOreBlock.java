package net.mcreator.rubymod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Test data: an MCreator block with its own harvest check, which counts its runs. */
public class RubyOreBlock extends Block {
    public static int originalRuns;

    public RubyOreBlock() {
        super(null, true);
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        originalRuns++;
        return false;
    }

    /** A nested class: its file name holds '$', so no scan takes it. */
    public static class GemBlock {
    }
}
