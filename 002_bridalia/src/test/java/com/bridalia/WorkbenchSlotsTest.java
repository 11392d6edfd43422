/*
 * Checks the slots the mod adds to Tetra's workbench and how they are drawn. Client.render(0)
 * draws a frame whose blits are read as strings of texture, x,y, u,v and width x height. click
 * goes through the real screen on clientMenu, while menu belongs to the server's player, so tests
 * check both. Curio slots come from the types giveCurios puts on both players and are shown and
 * hidden by the button; the hone bar is read from the screen's private field.
 */
package com.bridalia;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import com.bridalia.network.INetworkHandler;
import com.bridalia.network.packet.C2SPacket;
import com.bridalia.util.ArmorSlotItemHandler;
import com.bridalia.util.ToggleableCurioSlot;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;
import standin.Client;
import standin.Loader;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.inventory.CurioStacksHandler;

class WorkbenchSlotsTest extends AtTheWorkbench {
    private static final String TEXTURE = "bridalia:textures/gui/player-inventory.png";
    /** The curios button at (58, 159) in the workbench image, which the screen places at (53, 0). */
    private static final int BUTTON_X = 53 + 60;
    /**
     * 161 is 2 below the button's top at 159, as 60 is 2 right of its left edge at 58, so the
     * click lands inside it.
     */
    private static final int BUTTON_Y = 161;

    @Test
    void theArmourSlotsTakeOnlyTheirPiece() {
        open();
        ItemStack chestplate = new ItemStack(new ArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties()));
        // Menu slots 4 to 7 are the four armour slots: one column at x 64, stepping 18 in y.
        List<Slot> armour = menu.f_38839_.subList(4, 8);
        assertTrue(armour.stream().allMatch(slot -> slot instanceof ArmorSlotItemHandler && slot.f_40220_ == 64));
        assertEquals(List.of(166, 184, 202, 220), armour.stream().map(slot -> slot.f_40221_).toList());
        // Each armour slot takes one piece: the first refuses a chestplate, and the second refuses
        // a non-armour item but takes the chestplate, which lands in inventory slot 38.
        assertFalse(armour.get(0).m_5857_(chestplate));
        assertFalse(armour.get(1).m_5857_(new ItemStack(Items.f_42686_)));
        assertTrue(armour.get(1).m_5857_(chestplate));
        armour.get(1).m_5852_(chestplate);
        assertSame(chestplate, player.m_150109_().m_8020_(38));
        // The 24x80 panel behind them, taken from the texture's corner, is drawn at 110,159; the
        // texture must also be on the classpath.
        assertTrue(Client.render(0).blits.contains(TEXTURE + " 110,159 0,0 24x80"));
        assertNotNull(getClass().getResource("/assets/bridalia/textures/gui/player-inventory.png"));
    }

    @Test
    void theCuriosButtonShowsAndHidesTheSlotsOnBothSides() {
        // Two shown ring slots and three of a hidden type: only the shown two become menu slots,
        // and no backgrounds are drawn before the button is pressed.
        giveCurios(2, 3);
        open();
        assertEquals(2, curioSlots(menu).size());
        assertEquals(0, curioBackgrounds(Client.render(0)));
        // One click shows the slots on client and server menus alike and draws a background for
        // each; a second click hides them again.
        click(BUTTON_X, BUTTON_Y);
        assertTrue(curioSlots(clientMenu).stream().allMatch(Slot::m_6659_));
        assertTrue(curioSlots(menu).stream().allMatch(Slot::m_6659_));
        assertEquals(2, curioBackgrounds(Client.render(0)));
        click(BUTTON_X, BUTTON_Y);
        assertTrue(curioSlots(clientMenu).stream().noneMatch(Slot::m_6659_));
        assertTrue(curioSlots(menu).stream().noneMatch(Slot::m_6659_));
        assertEquals(0, curioBackgrounds(Client.render(0)));
    }

    @Test
    void theButtonShowsTheClosedIconWheneverTheSlotsAreHidden() {
        giveCurios(1, 0);
        open();
        // The first curios: blit is the button's icon; it changes while the slots are open and
        // returns to the closed one once they are hidden.
        String closed = curiosIcon(Client.render(0));
        click(BUTTON_X, BUTTON_Y);
        assertNotEquals(closed, curiosIcon(Client.render(0)));
        click(BUTTON_X, BUTTON_Y);
        assertEquals(closed, curiosIcon(Client.render(0)));
    }

    @Test
    void curioSlotsFillColumnsOfFourLeftwardsUnderTheirBackgrounds() {
        giveCurios(6, 0);
        open();
        // Six slots fill a column of four at x 46, y 166 to 220 in steps of 18, then start the
        // next column 18 to the left at x 28.
        assertEquals(List.of("46,166", "46,184", "46,202", "46,220", "28,166", "28,184"),
                curioSlots(menu).stream().map(slot -> slot.f_40220_ + "," + slot.f_40221_).toList());
        click(BUTTON_X, BUTTON_Y);
        // Each shown slot gets one background, the 24x80 panel excluded: the first is 20x22 from v
        // 96, the fifth 24x24 from the texture's corner.
        List<String> backgrounds = Client.render(0).blits.stream().filter(b -> b.startsWith(TEXTURE) && !b.endsWith("24x80")).toList();
        assertEquals(TEXTURE + " 96,163 0,96 20x22", backgrounds.get(0));
        assertEquals(TEXTURE + " 74,159 0,0 24x24", backgrounds.get(4));
        assertEquals(6, backgrounds.size());
    }

    @Test
    void onlyTheCuriosMessageFlipsTheServersSlots() {
        giveCurios(1, 0);
        open();
        // A message with no name and one named c both leave the server's slots hidden.
        INetworkHandler.INSTANCE.sendToServer(new C2SPacket(0));
        INetworkHandler.INSTANCE.sendToServer(new C2SPacket(0, "c"));
        assertFalse(curioSlots(menu).get(0).m_6659_());
        // With the player's open menu no longer the workbench one, even the curios message leaves
        // the workbench's slots alone.
        player.f_36096_ = player.f_36095_;
        INetworkHandler.INSTANCE.sendToServer(new C2SPacket(0, "curios"));
        assertFalse(curioSlots(menu).get(0).m_6659_());
    }

    @Test
    void theHoneBarMovesThirtyRightOnce() throws ReflectiveOperationException {
        open();
        int x = honeBar().getX();
        // A sword in slot 0 and one tick show the bar 30 right of where it was.
        menu.f_38839_.get(0).m_5852_(sword());
        Loader.tick();
        assertTrue(honeBar().isVisible());
        assertEquals(x + 30, honeBar().getX());
        // Another sword, told apart by its id tag, and another tick: the bar stays at x + 30
        // rather than moving again.
        ItemStack other = sword();
        other.m_41784_().m_128359_("id", "other");
        menu.f_38839_.get(0).m_5852_(other);
        Loader.tick();
        assertEquals(x + 30, honeBar().getX());
    }

    /** Both sides' players get a shown slot type and a hidden one, as Curios syncs them. */
    private void giveCurios(int shown, int hidden) {
        // Each side builds its menu from its own player's curios, so both get the same types.
        for (Player each : List.of(player, client)) {
            CuriosApi.getCuriosInventory(each).ifPresent(curios -> {
                curios.getCurios().put("ring", new CurioStacksHandler(shown, true));
                curios.getCurios().put("hidden", new CurioStacksHandler(hidden, false));
            });
        }
    }

    private static List<Slot> curioSlots(AbstractContainerMenu menu) {
        return menu.f_38839_.stream().filter(slot -> slot instanceof ToggleableCurioSlot).toList();
    }

    /**
     * Texture blits other than the 24x80 armour panel, so one per curio background.
     */
    private static long curioBackgrounds(GuiGraphics frame) {
        return frame.blits.stream().filter(b -> b.startsWith(TEXTURE) && !b.endsWith("24x80")).count();
    }

    private static String curiosIcon(GuiGraphics frame) {
        // Throws if the frame drew no curios icon, failing the test.
        return frame.blits.stream().filter(b -> b.startsWith("curios:")).findFirst().orElseThrow();
    }

    private GuiElement honeBar() throws ReflectiveOperationException {
        Field field = WorkbenchScreen.class.getDeclaredField("honeBar");
        // The field is private to the screen.
        field.setAccessible(true);
        return (GuiElement) field.get(screen);
    }
}
