// Stand-in for Bosses'Rise's BossesRiseBlocks: its blocks the parts name.
package net.unusual.block_factorys_bosses.init;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.unusual.block_factorys_bosses.block.HugeDoorBlock;

public class BossesRiseBlocks {
    private static final Block ARENA_DOOR = new HugeDoorBlock();
    public static final Supplier<Block> UNDERWORLD_ARENA_DOOR = () -> ARENA_DOOR;
}
