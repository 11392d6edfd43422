/*
 * Presses the client's left mouse button through Client.mouseButton, aimed by a hit result placed
 * in f_91077_, and checks through a server script what reaches the scripts. The entity and block
 * tests first run a script that sets cancelEvent and show that the game did nothing. They then
 * replace it with an empty script and click again to show the ordinary result. The air test sets
 * no hit result, so the click is on nothing.
 */
package com.qualavel.etstelib;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;
import com.qualavel.etstelib.content.event.eventJS.LeftClickServerSideEventJs;
import com.qualavel.etstelib.content.event.eventJS.LeftClickServerSideEventJs.LeftClickTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Client;

/** ServerEvents.playerLeftClick: the player's left click on an entity, a block or air reaches the server's scripts. */
class LeftClickTest extends JoinedWorld {
    private final Minecraft mc = Minecraft.m_91087_();

    @Test
    void aScriptThatCancelsALeftClickOnAnEntityStopsTheAttack() {
        Target target = target(1, 0, 0);
        // The tick lets the client get its copy of the target, which onClient then finds.
        tick(1);
        List<LeftClickServerSideEventJs> clicks = script(EtSTeLibKJSEvents.LEFT_CLICK_SERVER, e -> e.cancelEvent = true);
        mc.f_91077_ = new EntityHitResult(onClient(target));
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        // Full health of 20 shows the cancelled click made no attack.
        assertEquals(20F, target.m_21223_());
        assertEquals(1, clicks.size());
        assertSame(player, clicks.get(0).serverPlayer);
        assertEquals(LeftClickTypes.ENTITY, clicks.get(0).lcType);
        assertSame(target, clicks.get(0).lcContext.entity);

        // With a script that doesn't cancel, the same click lands and takes 1 health, from 20 to
        // 19.
        script(EtSTeLibKJSEvents.LEFT_CLICK_SERVER, e -> { });
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        assertEquals(19F, target.m_21223_());
    }

    @Test
    void aScriptThatCancelsALeftClickOnABlockKeepsTheBlock() {
        BlockPos pos = new BlockPos(2, 0, 0);
        Block stone = new Block(null, false);
        level.m_7731_(pos, stone.m_49966_(), 3);
        // f_35937_ is set on the player's abilities; the uncancelled click at the end then leaves
        // air at pos after one press.
        player.m_150110_().f_35937_ = true;
        List<LeftClickServerSideEventJs> clicks = script(EtSTeLibKJSEvents.LEFT_CLICK_SERVER, e -> e.cancelEvent = true);
        // The hit is on the block's centre, on its WEST face, and that face is reported back in
        // the event's context.
        mc.f_91077_ = new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos, false);
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        assertSame(stone, level.m_8055_(pos).m_60734_());
        assertEquals(LeftClickTypes.BLOCK, clicks.get(0).lcType);
        assertEquals(pos, clicks.get(0).lcContext.blockPos);
        assertEquals(Direction.WEST, clicks.get(0).lcContext.direction);
        // A block click carries no entity in its context.
        assertNull(clicks.get(0).lcContext.entity);

        script(EtSTeLibKJSEvents.LEFT_CLICK_SERVER, e -> { });
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        assertTrue(level.m_8055_(pos).m_60795_());
    }

    @Test
    void aLeftClickOnAirReachesTheServersScriptThroughThePacket() {
        List<LeftClickServerSideEventJs> clicks = script(EtSTeLibKJSEvents.LEFT_CLICK_SERVER, e -> { });
        // The hit result is null here, so the click goes to the server as PLeftClickEmptyC2S,
        // which posts an EMPTY click.
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        assertEquals(1, clicks.size());
        assertSame(player, clicks.get(0).serverPlayer);
        assertTrue(clicks.get(0).lcType.isEmpty());
        assertNull(clicks.get(0).lcContext.blockPos);
    }
}
