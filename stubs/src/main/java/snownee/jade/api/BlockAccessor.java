// Stand-in for Jade's BlockAccessor: the looked-at block's entity.
package snownee.jade.api;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockAccessor {
    /** Null for a block without one. */
    BlockEntity getBlockEntity();
}
