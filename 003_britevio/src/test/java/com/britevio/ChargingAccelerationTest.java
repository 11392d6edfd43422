/*
 * Tests that charging a spear with charging acceleration raises the player attribute read here
 * above its base of 0.1 while the right button is held. It also checks that release, leaving the
 * server or switching the hotbar slot each bring the value back to 0.1.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Loader;

/** Charging an item with charging acceleration makes its holder faster until the use ends, however it ends. */
class ChargingAccelerationTest extends JoinedPlayer {
    @Test
    void chargingMultipliesTheSpeedUntilTheRelease() {
        hold(InteractionHand.MAIN_HAND, spear(EffectGuiStats.chargingacceleration, 1, 20));
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        // Level 1 with efficiency 20 is expected to give 0.1 × (1 + 5 × 1.2) = 0.7.
        assertEquals(0.1 * (1 + 5 * 1.2), player.m_21133_(Attributes.f_22279_), 1e-6);
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_RELEASE);
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
    }

    @Test
    void leavingTheServerWhileChargingTakesTheBoostAway() {
        hold(InteractionHand.MAIN_HAND, spear(EffectGuiStats.chargingacceleration, 1, 0));
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        Loader.leave();
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
    }

    @Test
    void switchingTheHotbarSlotWhileChargingTakesTheBoostAway() {
        hold(InteractionHand.MAIN_HAND, spear(EffectGuiStats.chargingacceleration, 1, 0));
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        // Setting the selected hotbar slot to 1 moves off the spear. One tick lets the server end
        // the use.
        player.m_150109_().f_35977_ = 1;
        tick(1);
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
    }

    @Test
    void anItemWithoutTheEffectGivesNoBoost() {
        hold(InteractionHand.MAIN_HAND, spear());
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        // The use still starts, so the unchanged value shows that the item gives no boost, not
        // that the charge failed.
        assertTrue(player.m_6117_());
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
    }
}
