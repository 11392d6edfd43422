// Stand-in for Tetra's CraftingContext: where, by whom and on what a schematic is crafted.
package se.mickelus.tetra.module.schematic;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CraftingContext {
    public final Level world;
    public final BlockPos pos;
    public final BlockState blockState;
    public final Player player;
    public final ItemStack targetStack;
    public final String slot;
    public final ResourceLocation[] unlocks;

    public CraftingContext(Level world, BlockPos pos, BlockState blockState, Player player, ItemStack targetStack, String slot,
                           ResourceLocation[] unlocks) {
        this.world = world;
        this.pos = pos;
        this.blockState = blockState;
        this.player = player;
        this.targetStack = targetStack;
        this.slot = slot;
        this.unlocks = unlocks;
    }
}
