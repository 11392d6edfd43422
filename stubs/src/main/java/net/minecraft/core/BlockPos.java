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
        // Always a new position, even when n is 0, whereas Minecraft's plain BlockPos returns
        // itself then.
        return new BlockPos(m_123341_(), m_123342_() + n, m_123343_());
    }

    /** immutable */
    public BlockPos m_7949_() {
        return this;
    }

    /** below */
    public BlockPos m_7495_() {
        return new BlockPos(m_123341_(), m_123342_() - 1, m_123343_());
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        /** set */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            set(x, y, z);
            return this;
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(m_123341_(), m_123342_(), m_123343_());
        }
    }
}
