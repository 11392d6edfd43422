// Stand-in for Minecraft's BlockEntity: only passed along by the parts.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
