// Stand-in for Minecraft's UseOnContext: a player using the item in a hand on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;

    /**
     * Keeps only the hit's block position; the game's context also gives the hand, clicked face
     * and location.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.stack = player.m_21120_(hand);
        this.pos = hit.m_82425_();
    }

    /** getLevel */
    public Level m_43725_() {
        return player.m_9236_();
    }

    /** getItemInHand */
    public ItemStack m_43722_() {
        return stack;
    }

    /** getPlayer */
    public Player m_43723_() {
        return player;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return pos;
    }
}
