// Stand-in for Minecraft's ClipContext: a ray from one point to another through the blocks.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    final Vec3 from;
    final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    /** Which shape of a block stops the ray: the stand-in's blocks are full cubes. */
    public enum Block {
        COLLIDER
    }

    /** Which fluids stop the ray: the stand-in has none. */
    public enum Fluid {
        NONE
    }
}
