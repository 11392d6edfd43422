// Stand-in for Forge's PlayerInteractEvent: a player's click on a block or on air, on the side where it runs.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.fml.LogicalSide;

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
            super(player, new BlockPos((int) Math.floor(player.m_20185_()), (int) Math.floor(player.m_20186_()), (int) Math.floor(player.m_20189_())), null);
        }
    }
}
