// Stand-in for Minecraft's Vec3i: integer coordinates; no caller reads them, so it keeps none.
package net.minecraft.core;

public class Vec3i {
    public Vec3i(int x, int y, int z) {
    }
}
