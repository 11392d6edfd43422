// Stand-in for Forge's PlayerInteractEvent: a player's click on a block, on air or on an entity, on the side where it runs.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.fml.LogicalSide;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;
    private final Direction face;

    protected PlayerInteractEvent(Player player, BlockPos pos, Direction face) {
        super(player);
        this.pos = pos;
        this.face = face;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Direction getFace() {
        return face;
    }

    public LogicalSide getSide() {
        return getEntity().m_9236_().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
    }

    /** A left click on a block; cancelling it stops the block's breaking. */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        private final Action action;

        public LeftClickBlock(Player player, BlockPos pos, Direction face, Action action) {
            super(player, pos, face);
            this.action = action;
        }

        public Action getAction() {
            return action;
        }

        public enum Action {
            START, STOP, ABORT, CLIENT_HOLD
        }
    }

    /** A left click on air: only the client knows of it. */
    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(Player player) {
            super(player, player.m_20183_(), null);
        }
    }

    /** A right click on an entity, with the hand that clicks; cancelling it stops the interaction. */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final InteractionHand hand;
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, target.m_20183_(), null);
            this.hand = hand;
            this.target = target;
        }

        public InteractionHand getHand() {
            return hand;
        }

        /** The stack in the hand that clicks. */
        public ItemStack getItemStack() {
            return getEntity().m_21120_(hand);
        }

        public Entity getTarget() {
            return target;
        }
    }
}
