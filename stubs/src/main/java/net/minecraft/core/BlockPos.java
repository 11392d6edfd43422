// Stand-in for Minecraft's BlockPos: a block's position.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** containing: the block that holds the point. */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    /** above(n) */
    public BlockPos m_6630_(int n) {
        return new BlockPos(m_123341_(), m_123342_() + n, m_123343_());
    }
}
