/*
 * Checks how many entries the sort popovers show per page once the SCROLL page is open. The
 * schematic sorter shows ten sorters per page and moves with the page keys and the wheel. A scroll
 * slot popover built separately keeps seven per page.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import com.telnevan.gui.holo.scroll.sorter.IHoloScrollSortPopover;
import com.telnevan.gui.holo.variant.IHoloSchematicSortPopover;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSortButton;

class PopoverTest extends AtTheHolosphere {
    /**
     * Every clickable element under the popover, depth first, including hidden ones, since
     * Gui.find does not check visibility.
     */
    private static List<GuiClickable> shown(GuiElement popover) {
        return Gui.find(popover, GuiClickable.class);
    }

    // A variant with the four stock stats and the seven attributes, so all eleven sorters apply
    @Test
    void theSortPopoverShowsTenSortersAPageAndPagesWithExtraHoloPagesKeysAndTheWheel() {
        open(HoloPage.valueOf("SCROLL"));
        HoloSortButton button = Gui.find(schematicOf("sight", "Riser Scope"), HoloSortButton.class).get(0);
        click(button);
        IHoloSchematicSortPopover popover = Gui.find(button, IHoloSchematicSortPopover.class).get(0);
        // Eleven sorters at ten per page make two pages. Page down leaves the throwable sorter
        // alone, between the header and the label.
        assertEquals(10, shown(popover).size());
        assertTrue(Gui.strings(popover).contains("1/2"));
        press(GLFW.GLFW_KEY_PAGE_DOWN);
        assertEquals(List.of("Choose", "tetra.stats.throwable", "2/2"), Gui.strings(popover));
        // One negative wheel step from the last page wraps back to the first page of ten.
        wheel(popover, -1);
        assertEquals(10, shown(popover).size());
    }

    @Test
    void anotherPopoverKeepsItsSevenAPageOnceTheHolosphereBuiltItsSortButtons() {
        open(HoloPage.valueOf("SCROLL"));
        IHoloScrollSortPopover slots = new IHoloScrollSortPopover(0, 0, slot -> {});
        // Nine slots are given. After subtracting the one clickable that is not a slot entry, the
        // count must be seven.
        slots.update(IntStream.range(0, 9).mapToObj(i -> "slot" + i).toList());
        assertEquals(7, Gui.find(slots, GuiClickable.class).size() - 1);
    }
}
