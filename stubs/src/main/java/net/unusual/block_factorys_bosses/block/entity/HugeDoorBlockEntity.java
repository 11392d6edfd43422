// Stand-in for Bosses'Rise's HugeDoorBlockEntity: the door's opening animation.
package net.unusual.block_factorys_bosses.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class HugeDoorBlockEntity extends BlockEntity {
    public static final BlockEntityType<HugeDoorBlockEntity> TYPE = new BlockEntityType<>();
    private boolean opening;

    public HugeDoorBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    /** The arena starts the door opening. */
    public void open() {
        opening = true;
    }

    public boolean isPlayingOpeningAnimation() {
        return opening;
    }
}
