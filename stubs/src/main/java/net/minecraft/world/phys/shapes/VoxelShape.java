// Stand-in for Minecraft's VoxelShape: a block's shape as one box in block coordinates, or none.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    /** The box, or null for an empty shape. */
    final AABB box;

    VoxelShape(AABB box) {
        this.box = box;
    }

    /** isEmpty */
    public boolean m_83281_() {
        return box == null;
    }

    /** max: the far side along the axis (0 for an empty shape). */
    public double m_83297_(Direction.Axis axis) {
        if (box == null) return 0;
        return switch (axis) {
            case X -> box.f_82291_;
            case Y -> box.f_82292_;
            case Z -> box.f_82293_;
        };
    }

    /** bounds */
    public AABB m_83215_() {
        return box;
    }
}
