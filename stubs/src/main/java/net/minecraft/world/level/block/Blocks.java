// Stand-in for Minecraft's Blocks: the vanilla blocks the stand-in needs.
package net.minecraft.world.level.block;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = new Block(null, false, false);
    /** STONE */
    public static final Block f_50069_ = new Block(null, true);
}
