/*
 * Tests use the armour pieces, the modular ray gun and the sack of sating as a player does,
 * through Client's mouse and key calls, inside a joined game. hold() puts a stack in hotbar slot 0
 * and selects it, and rightClick() presses the right button without releasing it. The tests check
 * the armour slot, the targets' health and the ray vertices rendered. They also click items into
 * the sack's chest menu and reopen it. Tests that keep using an item release the button
 * themselves, and the wall test removes its block again.
 */
package com.sydaria;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.sydaria.container.SackOfSatingItemContainer;
import com.sydaria.item.ModItems;
import com.sydaria.item.modular.other.ModularHpRayGunItem;

import java.util.List;
import java.util.Map;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Client;

/** The armour, the ray gun and the sack, used with the right button as a player uses them. */
class ItemsTest extends JoinedGame {
    private void hold(ItemStack stack) {
        player.m_150109_().m_6836_(0, stack);
        // Selecting slot 0 makes the stack just placed the one in the main hand.
        player.m_150109_().f_35977_ = 0;
    }

    private static void rightClick() {
        // Only the press is sent. For the ray gun this keeps the use going until a release.
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
    }

    @Test
    void usingAModularPiecePutsItOnInItsSlot() {
        hold(new ItemStack(ModItems.MODULAR_HEAD.get()));
        rightClick();
        assertSame(ModItems.MODULAR_HEAD.get(), player.m_6844_(EquipmentSlot.HEAD).m_41720_());
        // The worn slot was empty, so the swap leaves the hand empty.
        assertTrue(player.m_21205_().m_41619_());
        hold(new ItemStack(ModItems.MODULAR_FEET.get()));
        rightClick();
        assertSame(ModItems.MODULAR_FEET.get(), player.m_6844_(EquipmentSlot.FEET).m_41720_());
    }

    @Test
    void theRayGunHurtsTheFirstEntityItsRayMeetsAndTheClientDrawsTheRay() {
        Target near = spawn(TARGET.m_20615_(level), 0, 0, 4);
        // Two targets in line, at 4 and 8, so the ray meets the near one first.
        Target far = spawn(TARGET.m_20615_(level), 0, 0, 8);
        hold(new ItemStack(ModItems.MODULAR_RAYGUN.get()));
        rightClick();
        // Eleven ticks of use. The gun fires when the ticks used are a multiple of 10, so at 0 and
        // 10: two hits of 4 bring 20 down to 12.
        tick(ModularHpRayGunItem.FIRE_INTERVAL + 1);
        assertEquals(20 - 2 * ModularHpRayGunItem.DAMAGE, near.m_21223_());
        // findTarget keeps only the nearest box the ray crosses, so the far target is untouched.
        assertEquals(20, far.m_21223_());

        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        List<Vector3f> firstPerson = Client.renderLevel(0).get(RenderType.m_110502_());
        // Glow after the sky, core after the entities: two crossed quads each, ending where the ray meets the near target.
        assertEquals(16, firstPerson.size());
        // Vertex 2 is the first quad's end.m_82546_(half) corner, so its z is the ray's end from
        // rayEnd, where the ray enters the near target's box, short of its position at 4.
        assertEquals(4 - 0.3, firstPerson.get(2).z, 0.01);
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        Map<RenderType, List<Vector3f>> thirdPerson = Client.renderLevel(0);
        // Set back to first person before asserting, so a failed assert doesn't leave later tests
        // in third person.
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        assertEquals(16, thirdPerson.get(RenderType.m_110502_()).size());

        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_RELEASE);
        // After the release the entity is no longer using the gun, so renderRaysFor returns at
        // once and no vertex of that render type is drawn.
        assertNull(Client.renderLevel(0).get(RenderType.m_110502_()));
    }

    @Test
    void theRayGunDoesNotHurtAnEntityBehindABlock() {
        Target behind = spawn(TARGET.m_20615_(level), 0, 0, 4);
        BlockPos wall = new BlockPos(0, 1, 2);
        // The block at z 2 stands between the player and the target at 4. blockEnd stops the ray
        // there, and the shortened segment never reaches the target's box.
        level.m_7731_(wall, Blocks.f_50069_.m_49966_(), 3);
        hold(new ItemStack(ModItems.MODULAR_RAYGUN.get()));
        rightClick();
        tick(ModularHpRayGunItem.FIRE_INTERVAL + 1);
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_RELEASE);
        // The block is replaced after the release, before the assert, so the level is as it was
        // for later tests.
        level.m_7731_(wall, Blocks.f_50016_.m_49966_(), 3);
        assertEquals(20, behind.m_21223_());
    }

    /** A left click on the menu's slot in the open screen. */
    private static void click(ChestMenu menu, int slot) {
        // Assumes the screen open is a ContainerScreen, as the sack's chest menu gives.
        ContainerScreen screen = (ContainerScreen) Minecraft.m_91087_().f_91080_;
        Slot at = menu.m_38853_(slot);
        // Aims 8 pixels into the slot from its corner, relative to the screen's GUI origin, then
        // multiplies by GUI_SCALE to get window coordinates.
        Minecraft.m_91087_().f_91067_.onMove((screen.getGuiLeft() + at.f_40220_ + 8) * Client.GUI_SCALE, (screen.getGuiTop() + at.f_40221_ + 8) * Client.GUI_SCALE);
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_RELEASE);
    }

    @Test
    void theSackTakesItemsClickedInButNotASackAndKeepsThemAcrossReopening() {
        hold(new ItemStack(ModItems.SACK_OF_SATING.get()));
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42686_, 3));
        player.m_150109_().m_6836_(2, new ItemStack(ModItems.SACK_OF_SATING.get()));
        rightClick();
        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.f_36096_);
        // The menu lists the sack's SIZE slots, then 27 inventory slots, then the hotbar. So
        // hotbar + 1 is the three items and hotbar + 2 is the second sack.
        int hotbar = SackOfSatingItemContainer.SIZE + 27;
        click(menu, hotbar + 1);
        click(menu, 4);
        click(menu, hotbar + 2);
        // The sack's slot passes the stack to the container's m_7013_ check, which turns a sack
        // away. It stays on the mouse.
        click(menu, 5);
        assertSame(ModItems.SACK_OF_SATING.get(), menu.m_142621_().m_41720_(), "the sack stays on the mouse");
        assertTrue(menu.m_38853_(5).m_7993_().m_41619_());
        // Puts the sack back in its hotbar slot, so nothing is on the mouse when the menu closes.
        click(menu, hotbar + 2);
        Client.key(GLFW_KEY_ESCAPE, GLFW_PRESS);
        assertNull(Minecraft.m_91087_().f_91080_);
        // Closing wrote the contents into the held sack's tag.
        assertTrue(player.m_21205_().m_41783_().m_128441_(SackOfSatingItemContainer.ITEMS_TAG));

        rightClick();
        ChestMenu reopened = assertInstanceOf(ChestMenu.class, player.f_36096_);
        // A new menu, filled only from that tag, still has the three items in slot 4.
        assertNotSame(menu, reopened);
        assertEquals(3, reopened.m_38853_(4).m_7993_().m_41613_());
        assertSame(Items.f_42686_, reopened.m_38853_(4).m_7993_().m_41720_());
        Client.key(GLFW_KEY_ESCAPE, GLFW_PRESS);
    }
}
