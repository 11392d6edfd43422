/*
 * Checks when a toolbelt's menu closes and when its inventory still counts as usable, by moving
 * one belt stack among the player's slots and curios. The open helper assigns the menu straight to
 * the player's open menu field, and Loader.tick runs the tick that may close it. A closed menu
 * shows as the open menu being the player's inventory menu again. The toolbeltCurioOnly setting is
 * reset after each test so it does not leak.
 */
package com.calravo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.ConfigHandler;
import se.mickelus.tetra.items.modular.impl.toolbelt.ModularToolbeltItem;
import se.mickelus.tetra.items.modular.impl.toolbelt.ToolbeltContainer;
import se.mickelus.tetra.items.modular.impl.toolbelt.inventory.ToolbeltInventory;
import standin.Loader;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.inventory.CurioStacksHandler;

/** A toolbelt's menu stays open, and its inventory valid, only while that very belt is worn as a curio, carried or in the offhand. */
class ToolbeltTest {
    /**
     * One item instance serves every test. The belt stack is an instance field, so each test gets
     * a fresh one, and a copy of it does not count as that belt.
     */
    private static final ModularToolbeltItem TOOLBELT = new ModularToolbeltItem();
    private ServerPlayer player;
    private final ItemStack belt = new ItemStack(TOOLBELT);

    @BeforeEach
    void join() {
        Loader.start();
        player = new ServerPlayer(Loader.server, Loader.server.m_129783_());
        Loader.join(player);
    }

    @AfterEach
    void leave() {
        ConfigHandler.toolbeltCurioOnly.set(false);
        Loader.leave();
    }

    /** As the game opens it: the belt's menu becomes the player's open menu. */
    private ToolbeltContainer open() {
        ToolbeltContainer menu = new ToolbeltContainer(1, belt);
        player.f_36096_ = menu;
        return menu;
    }

    private void wear() {
        // Through ifPresent, a player with no curios inventory is simply not fitted, and the curio
        // assertions that follow would fail.
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> {
            // A one-slot "belt" curio group holding this exact stack, put under that name in place
            // of any existing group.
            CurioStacksHandler slot = new CurioStacksHandler(1, true);
            slot.getStacks().setStackInSlot(0, belt);
            curios.getCurios().put("belt", slot);
        });
    }

    @Test
    void theMenuClosesAtTheTickAfterTheBeltLeavesThePlayer() {
        // Carried in slot 5, the belt keeps the menu through a tick; moved to slot 38, it closes
        // the menu at the next tick.
        player.m_150109_().m_6836_(5, belt);
        ToolbeltContainer menu = open();
        Loader.tick();
        assertSame(menu, player.f_36096_);
        player.m_150109_().m_6836_(5, ItemStack.f_41583_);
        player.m_150109_().m_6836_(38, belt);
        Loader.tick();
        assertSame(player.f_36095_, player.f_36096_, "a belt in an armour slot does not count");
    }

    @Test
    void theBeltCountsWornInTheOffhandOrAsACurioButNotAsACopy() {
        ToolbeltInventory inventory = new ToolbeltInventory(belt, 3);
        // In slot 40 the belt passes both the inventory check and the menu check. A copy from
        // m_41777_ there fails both, and wearing the original as a curio passes both again.
        player.m_150109_().m_6836_(40, belt);
        assertTrue(inventory.m_6542_(player));
        assertTrue(open().m_6875_(player));
        player.m_150109_().m_6836_(40, belt.m_41777_());
        assertFalse(inventory.m_6542_(player));
        assertFalse(open().m_6875_(player));
        wear();
        assertTrue(inventory.m_6542_(player));
        assertTrue(open().m_6875_(player));
    }

    @Test
    void withCurioOnlySetACarriedBeltClosesTheMenuAndAWornOneKeepsIt() {
        // With the setting on, a belt carried in slot 0 closes the menu at the next tick and fails
        // the inventory check. Worn as a curio, it keeps a freshly opened menu.
        ConfigHandler.toolbeltCurioOnly.set(true);
        ToolbeltInventory inventory = new ToolbeltInventory(belt, 3);
        player.m_150109_().m_6836_(0, belt);
        open();
        Loader.tick();
        assertSame(player.f_36095_, player.f_36096_);
        assertFalse(inventory.m_6542_(player));
        wear();
        ToolbeltContainer menu = open();
        Loader.tick();
        assertSame(menu, player.f_36096_);
        assertTrue(inventory.m_6542_(player));
    }
}
