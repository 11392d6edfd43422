/*
 * Changes combo points and revenge through the mod's network handler and through throws, then
 * compares the server player, the client player and the HUD. The HUD's combo point blits are
 * counted by their texture offset.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.britevio.effect.bar.EffectGuiStats;
import com.britevio.network.INetworkHandler;
import com.britevio.network.packet.C2SPacket;
import com.britevio.network.packet.S2CPacket;
import com.britevio.util.IComboPointsExtended;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkDirection;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.effect.ComboPoints;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.effect.revenge.RevengeTracker;
import standin.Client;

/** Combo points and revenge kept in step between the server and the client, and the combo points drawn on the HUD. */
class SyncTest extends JoinedPlayer {
    private void toClient(int value, String message, int target) {
        // Packs the value, message and target into an S2C packet and sends it down the joined
        // player's connection.
        INetworkHandler.INSTANCE.sendTo(new S2CPacket(value, message, target), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    @Test
    void aResonantHitGivesComboPointsOnTheServerAndTheClient() {
        throwAt(spear(EffectGuiStats.resonance, 2, 0), 0.3);
        assertEquals(2, ComboPoints.get(player));
        assertEquals(2, ComboPoints.get(client));
    }

    @Test
    void comboMessagesEitherWayAddUpToFiveAndTakeNoMoreThanThereAre() {
        toClient(4, "c", -1);
        toClient(3, "c", -1);
        // 4 + 3 is capped at the five points that can be held.
        assertEquals(5, ComboPoints.get(client));
        toClient(7, "cd", -1);
        // Consuming 7 takes only the 5 points held, and the recent consumption records 5, not 7.
        assertEquals(0, ComboPoints.get(client));
        assertEquals(5, IComboPointsExtended.getRecentConsumption(client));
        INetworkHandler.INSTANCE.sendToServer(new C2SPacket(2, "c"));
        INetworkHandler.INSTANCE.sendToServer(new C2SPacket(1, "cd"));
        // On the server, adding 2 and then consuming 1 leaves 1.
        assertEquals(1, ComboPoints.get(player));
    }

    @Test
    void theHudDrawsHeldComboPointsThenTheOnesSpentOfLate() {
        toClient(3, "c", -1);
        toClient(1, "cd", -1);
        // One tick lets the HUD update before the frame is rendered.
        tick(1);
        List<String> points = Client.render(0).blits.stream().filter(b -> b.startsWith("britevio:textures/gui/combo_points.png")).toList();
        assertEquals(3, points.size());
        // Gaining 3 and then spending 1 leaves 2 held points, drawn from offset 0,0, and 1 spent
        // point, drawn from offset 6,0.
        assertEquals(2, points.stream().filter(b -> b.contains(" 0,0 ")).count());
        assertEquals(1, points.stream().filter(b -> b.contains(" 6,0 ")).count());
    }

    @Test
    void aDefensiveThrowMarksItsTargetForRevengeAndAnOffHandOneTakesIt() {
        Dummy target = throwAt(spear(ItemEffect.abilityRevenge, 1, 0, ItemEffect.abilityDefensive, 1, 0), 0.3);
        // Fifteen more ticks pass before the mark is checked on both sides.
        tick(15);
        assertTrue(RevengeTracker.canRevenge(player, target));
        assertTrue(RevengeTracker.canRevenge(client, Minecraft.m_91087_().f_91073_.m_6815_(target.m_19879_())));
        hold(InteractionHand.OFF_HAND, spear(ItemEffect.abilityRevenge, 1, 0, ItemEffect.abilityDefensive, 1, 0));
        chargeAndRelease(10);
        tick(5);
        assertFalse(RevengeTracker.canRevenge(client, Minecraft.m_91087_().f_91073_.m_6815_(target.m_19879_())));
        // The first throw took 18.15 and the revenge throw took 18.15 + 10 × 10 × 0.01 = 19.15,
        // leaving 62.7.
        assertEquals(100 - 18.15f - (18.15f + 10 * 10 * 0.01f), target.m_21223_(), 0.01);
    }
}
