// Stand-in for Minecraft's BlockGetter: a view of blocks (a level); nothing is read through it yet.
package net.minecraft.world.level;

public interface BlockGetter {
}
