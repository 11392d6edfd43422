/*
 * Drives the holosphere through mouse and key presses after opening it as the workbench does, with
 * a close callback that records into closed. Each test starts from a freshly set screen and may
 * add elements to the craft page through put. Teardown removes exactly those elements, tells the
 * holosphere to return and clears the screen, so later tests start clean. The tests cover the R
 * key on a rolling item, the inventory key on the added pages, and typing inside a schematic's
 * variant filter.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.telnevan.accessor.HoloGuiAccessor;
import com.telnevan.gui.blueprint.BluePrintHoloRootGui;
import com.telnevan.gui.holo.ScrollHoloRootGui;
import com.telnevan.gui.holo.variant.IHoloFilterHistoryPopover;
import com.telnevan.gui.holo.variant.IHoloVariantSortPopover;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.tetra.gui.GuiItemRolling;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloFilterButton;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSchematicGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantItemGui;
import standin.Client;

/** The holosphere opened from the workbench (with a close callback), an element put on its craft page, mouse and keys. */
class HoloKeysTest extends AtTheHolosphere {
    /**
     * Entries added by the close callbacks, in the order they run. The tests check for exactly one
     * entry, so a callback that ran twice would fail them.
     */
    private final List<String> closed = new ArrayList<>();
    /**
     * Elements put on the craft page by this test. They are taken off again afterwards because the
     * holo comes from getInstance, and the page would otherwise still hold them in the next test.
     */
    private final List<GuiElement> added = new ArrayList<>();

    @BeforeEach
    void open() {
        // The holo is made the screen before the schematic is opened, so the callback is attached
        // to the screen that receives the key presses.
        holo = HoloGui.getInstance();
        Minecraft.m_91087_().m_91152_(holo);
        ((HoloGuiAccessor) holo).tfj$openSchematic(() -> closed.add("closed"));
    }

    @AfterEach
    void close() {
        // Removes only the elements this test added and leaves the page's own children in place.
        holo.getPage(HoloPage.craft).removeIfChild(added::contains);
        ((HoloGuiAccessor) holo).shouldReturn(true);
        Minecraft.m_91087_().m_91152_(null);
    }

    private <T extends GuiElement> T put(T element) {
        added.add(element);
        holo.getPage(HoloPage.craft).addChild(element);
        return element;
    }

    /** A click on a point of the screen with no element. */
    private void clickAway() {
        hoverAt(311, 231);
        pressLeft();
    }

    // the rolling item's R asks for the stack it shows, also when an empty stack came first
    @Test
    void rOnARollingItemAsksForTheStackItShows() {
        ItemStack star = new ItemStack(Items.f_42686_), sword = new ItemStack(Items.f_42388_);
        // The first stack is empty, so the check also covers a rolling item whose first entry
        // shows nothing.
        GuiItemRolling rolling = put(new GuiItemRolling(40, 40).setItems(new ItemStack[] {ItemStack.f_41583_, star, sword}));
        // The shown stack is read after the key press. If the wall-clock second changed between
        // hover and check, the attempt is repeated. Attempts with tries 0, 1 and 2 may retry, and
        // the fourth attempt always asserts.
        for (int tries = 0; ; tries++) {
            long second = System.currentTimeMillis() / 1000;
            hover(rolling);
            press(GLFW.GLFW_KEY_R);
            if (second != System.currentTimeMillis() / 1000 && tries < 3) continue;
            // The first visible child GuiItem is taken as the stack on screen.
            GuiItem shown = rolling.getChildren(GuiItem.class).stream().filter(GuiItem::isVisible).findFirst().orElseThrow();
            assertSame(shown.getItem(), asked());
            return;
        }
    }

    // The pages installed, the inventory key closes the holo and runs its callback once
    @Test
    void theHoloHasTheScrollAndBlueprintPagesAndTheInventoryKeyGoesBack() {
        // The added pages are looked up by name with valueOf, which throws and fails the test if a
        // constant is absent.
        assertTrue(holo.getPage(HoloPage.valueOf("SCROLL")) instanceof ScrollHoloRootGui);
        assertTrue(holo.getPage(HoloPage.valueOf("BLUEPRINT")) instanceof BluePrintHoloRootGui);
        ((HoloGuiAccessor) holo).tfj$openScroll(() -> closed.add("scroll closed"));
        assertEquals(HoloPage.valueOf("SCROLL"), holo.getCurrentPage());
        // Pressing E on the scroll page runs only the scroll callback, not the schematic one set
        // in open, and leaves no screen.
        press(GLFW.GLFW_KEY_E);
        assertEquals(List.of("scroll closed"), closed);
        assertEquals(null, Minecraft.m_91087_().f_91080_);
    }

    // A typed "s" goes to the box being edited, else to the variant sorter
    @Test
    void theFilterBoxOfASchematicsVariantsKeepsTheHoloOpenWhileTypingAndOffersItsHistory() {
        HoloSchematicGui schematic = schematicOf("sight", "Riser Sight");
        HoloFilterButton filter = Gui.find(schematic, HoloFilterButton.class).get(0);
        // Clicking the filter button starts editing its box, so the typed text and the E below go
        // into the box.
        click(filter);
        Client.type("sight/keen");
        press(GLFW.GLFW_KEY_E);
        assertSame(holo, Minecraft.m_91087_().f_91080_);
        // ENTER ends the edit and the click away drops focus, which leaves one of the schematic's
        // three variants matching.
        press(GLFW.GLFW_KEY_ENTER);
        clickAway();
        assertEquals(1, Gui.find(schematic, HoloVariantItemGui.class).size());
        click(filter);
        "sight/keen".chars().forEach(c -> press(GLFW.GLFW_KEY_BACKSPACE));
        assertEquals(3, Gui.find(schematic, HoloVariantItemGui.class).size());
        IHoloFilterHistoryPopover history = Gui.find(filter, IHoloFilterHistoryPopover.class).get(0);
        assertTrue(history.isVisible());
        // Picks the history entry whose strings contain the earlier filter text; clicking it
        // applies that filter again.
        click(Gui.find(history, GuiClickable.class).stream().filter(item -> Gui.strings(item).contains("sight/keen")).findFirst().orElseThrow());
        assertEquals(1, Gui.find(schematic, HoloVariantItemGui.class).size());
        clickAway();
        // With nothing focused, the first s opens the sort popover and the second goes to the
        // sorter. Only the following E closes the holo and runs the schematic callback, once.
        Client.type("s");
        assertTrue(Gui.find(schematic, IHoloVariantSortPopover.class).get(0).isVisible());
        Client.type("s");
        press(GLFW.GLFW_KEY_E);
        assertEquals(List.of("closed"), closed);
    }
}
