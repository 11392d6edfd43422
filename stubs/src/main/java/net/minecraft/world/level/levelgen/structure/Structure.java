// Stand-in for Minecraft's Structure: a kind of structure that world generation places.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
