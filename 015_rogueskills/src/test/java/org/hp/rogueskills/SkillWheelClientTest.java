/*
 * Drives the client side of the skill wheel through Client's simulated keys, mouse and rendering.
 * Holding R opens the wheel; releasing R or an open screen closes it. After a render the slot
 * under the cursor is hovered, and a left click on a filled slot sends a use to the server. The
 * remaining tests check the server's ten-tick send into SkillWheelClientData, that an unchanged
 * wheel is not resent, and that leaving clears the client copy.
 */
package org.hp.rogueskills;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import org.hp.rogueskills.api.SkillAPI;
import org.hp.rogueskills.client.SkillWheelClientData;
import org.hp.rogueskills.client.SkillWheelState;
import org.hp.rogueskills.event.SkillUseEvent;
import org.hp.rogueskills.event.SkillWheelOpenEvent;
import org.hp.rogueskills.init.ModKeyMappings;
import org.hp.rogueskills.network.SkillWheelNetwork;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Loader;

class SkillWheelClientTest extends JoinedPlayer {
    private final Minecraft mc = Minecraft.m_91087_();

    /** Puts the cursor over a slot's icon (60 GUI units out from the centre, slot 0 at the top, clockwise). */
    private void pointAt(int slot) {
        // The two sizes from mc.m_91268_() are divided by Client.GUI_SCALE and halved to get the
        // centre in GUI units. The move below scales back by the same factor.
        int cx = mc.m_91268_().m_85443_() / Client.GUI_SCALE / 2, cy = mc.m_91268_().m_85444_() / Client.GUI_SCALE / 2;
        // Slots are 36 degrees apart. The -90 puts slot 0 straight up because screen y grows
        // downward. Example: slot 3 gives 18 degrees, so the cursor lands near (cx + 57.1, cy +
        // 18.5).
        double angle = Math.toRadians(-90 + 36 * slot);
        mc.f_91067_.onMove((cx + 60 * Math.cos(angle)) * Client.GUI_SCALE, (cy + 60 * Math.sin(angle)) * Client.GUI_SCALE);
    }

    @Test
    void holdingTheKeyOpensTheWheelAndReleasingClosesIt() {
        List<SkillWheelOpenEvent> opened = listen(SkillWheelOpenEvent.class, e -> { });
        Client.key(GLFW_KEY_R, GLFW_PRESS);
        // The second press stands for a repeat while the key is held; opened still holds one
        // event, so the wheel opens once per hold.
        Client.key(GLFW_KEY_R, GLFW_PRESS);
        assertTrue(SkillWheelState.isOpen());
        // m_91600_ reads false while the wheel is open and true again after release, which matches
        // the state JoinedPlayer sets at join.
        assertFalse(mc.f_91067_.m_91600_());
        assertFalse(ModKeyMappings.OPEN_SKILL_WHEEL_KEY.m_90859_());
        assertEquals(1, opened.size());
        assertSame(player, opened.get(0).getPlayer());
        Client.key(GLFW_KEY_R, GLFW_RELEASE);
        assertFalse(SkillWheelState.isOpen());
        assertTrue(mc.f_91067_.m_91600_());
    }

    @Test
    void theDrawnWheelHoversTheSlotUnderTheCursor() {
        Client.key(GLFW_KEY_R, GLFW_PRESS);
        // Hover is only updated by a render. Before pointAt the cursor is wherever join left it,
        // and no slot is hovered.
        Client.render(0f);
        assertEquals(SkillWheelState.SLOT_NONE, SkillWheelState.getHoveredSlot());
        pointAt(3);
        Client.render(0f);
        assertEquals(3, SkillWheelState.getHoveredSlot());
    }

    @Test
    void anOpenScreenClosesTheWheel() {
        Client.key(GLFW_KEY_R, GLFW_PRESS);
        // Putting any screen in f_91080_ and rendering closes the wheel; m_91600_ still reads
        // false afterwards.
        mc.f_91080_ = new Screen(Component.m_237113_("Chat")) { };
        Client.render(0f);
        assertFalse(SkillWheelState.isOpen());
        assertFalse(mc.f_91067_.m_91600_());
    }

    @Test
    void leftClickOnAHoveredSkillUsesItOnTheServer() {
        // addAndSyncSkill fills slot 0 on the client at once, so it can be clicked without waiting
        // for a sync.
        SkillWheelNetwork.addAndSyncSkill(player, fireball());
        List<SkillUseEvent> used = listen(SkillUseEvent.class, e -> e.setCooldown(40));
        Client.key(GLFW_KEY_R, GLFW_PRESS);
        pointAt(0);
        Client.render(0f);
        // mouseButton returns true on a filled slot and also on an empty one, as the next test
        // shows.
        assertTrue(Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS));
        assertEquals(1, used.size());
        assertEquals(0, used.get(0).getSlotIndex());
        assertFalse(SkillWheelState.isOpen());
        assertEquals(40, SkillAPI.getSkillCooldownRemaining(player, "fireball"));
        // Right after the use, the cooldown fraction for slot 0 at partial tick 0 is full.
        assertEquals(1f, SkillWheelClientData.getCooldownPercent(0, 0f));
    }

    @Test
    void aClickOnAnEmptySlotSendsNothingAndKeepsTheWheelOpen() {
        List<SkillUseEvent> used = listen(SkillUseEvent.class, e -> { });
        Client.key(GLFW_KEY_R, GLFW_PRESS);
        pointAt(5);
        Client.render(0f);
        assertTrue(Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS));
        assertTrue(used.isEmpty());
        assertTrue(SkillWheelState.isOpen());
    }

    @Test
    void theServerSendsTheWheelToTheClientEveryTenTicks() {
        SkillAPI.addSkill(player, fireball());
        // addSkill alone does not sync, so the client slot stays empty until the ten-tick send.
        assertTrue(SkillWheelClientData.getSkill(0).m_41619_());
        tick(10);
        assertEquals(Items.f_42686_, SkillWheelClientData.getSkill(0).m_41720_());
        assertEquals("Fireball", SkillWheelClientData.getCustomName(0));
        assertEquals("Hurls fire", SkillWheelClientData.getCustomTooltip(0));
        // The name was given as plain text, so no name key reaches the client.
        assertNull(SkillWheelClientData.getCustomNameKey(0));
    }

    @Test
    void anUnchangedWheelIsNotSentAgain() {
        SkillAPI.addSkill(player, fireball());
        tick(10);
        // After clear, a cycle with no change sends nothing. The new cooldown counts as a change,
        // and after 10 of 100 ticks the fraction is still above 0.8.
        SkillWheelClientData.clear();
        tick(10);
        assertTrue(SkillWheelClientData.getSkill(0).m_41619_());
        SkillAPI.setSkillCooldown(player, "fireball", 100);
        tick(10);
        assertFalse(SkillWheelClientData.getSkill(0).m_41619_());
        assertTrue(SkillWheelClientData.getCooldownPercent(0, 0f) > 0.8f);
    }

    @Test
    void leavingTheServerClearsTheClientsWheel() {
        SkillWheelNetwork.addAndSyncSkill(player, fireball());
        assertFalse(SkillWheelClientData.getSkill(0).m_41619_());
        Loader.leave();
        assertTrue(SkillWheelClientData.getSkill(0).m_41619_());
    }
}
