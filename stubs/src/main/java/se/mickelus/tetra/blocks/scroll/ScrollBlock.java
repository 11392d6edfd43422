// Stand-in for Tetra's ScrollBlock: scrolls placed in the world; their data is in the block's ScrollTile.
package se.mickelus.tetra.blocks.scroll;

import net.minecraft.world.level.block.Block;

public class ScrollBlock extends Block {
    public ScrollBlock() {
        super(null, false);
    }
}
