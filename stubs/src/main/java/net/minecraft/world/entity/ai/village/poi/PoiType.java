// Stand-in for Minecraft's PoiType: a point of interest (a villager's workstation), the block states that make it.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;

/** f_27325_: matchingStates */
public record PoiType(Set<BlockState> f_27325_) {
}
