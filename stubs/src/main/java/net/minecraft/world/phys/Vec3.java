// Stand-in for Minecraft's Vec3: a point; no caller reads its coordinates, so it keeps none.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    /** atCenterOf */
    public static Vec3 m_82512_(Vec3i pos) {
        return new Vec3();
    }
}
