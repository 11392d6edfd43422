// Stand-in for Tetra's ScrollTile: the block entity of placed scrolls, holding each scroll's data.
package se.mickelus.tetra.blocks.scroll;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ScrollTile extends BlockEntity {
    private final ScrollData[] scrolls;

    public ScrollTile(BlockPos pos, BlockState state, ScrollData... scrolls) {
        super(null, pos, state);
        this.scrolls = scrolls;
    }

    public ScrollData[] getScrolls() {
        return scrolls;
    }
}
