/*
 * Drives the SCROLL page of the holosphere: the scroll list, its slot filter, the R key, and the
 * path from a scroll down to a variant and back. Each test opens the page and clicks the first
 * breadcrumb so it starts at the root list. Rows are read as their visible strings, and keys
 * strips the name key down to the scroll key so list order compares as plain keys.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.telnevan.gui.holo.IHoloSchematicListGui;
import com.telnevan.gui.holo.ScrollHoloRootGui;
import com.telnevan.gui.holo.scroll.IHoloDescription;
import com.telnevan.gui.holo.scroll.IHoloSchematicListItemGui;
import com.telnevan.gui.holo.scroll.IHoloScrollListItemGui;
import com.telnevan.gui.holo.scroll.sorter.IHoloScrollSortButton;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloBreadcrumbsGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSchematicGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantItemGui;
import standin.Client;

class ScrollPageTest extends AtTheHolosphere {
    private ScrollHoloRootGui page;

    /** The Scroll page, back at its root. */
    @BeforeEach
    void openScrolls() {
        page = open(HoloPage.valueOf("SCROLL"));
        // Clicking the first crumb clears any depth left on the page by an earlier test.
        click(crumbs().getChildren(GuiButton.class).get(0));
    }

    private HoloBreadcrumbsGui crumbs() {
        return Gui.find(page, HoloBreadcrumbsGui.class).get(0);
    }

    private List<IHoloScrollListItemGui> rows() {
        return Gui.find(page, IHoloScrollListItemGui.class);
    }

    private IHoloScrollListItemGui row(String key) {
        return row(page, key);
    }

    private List<String> keys() {
        // The first string of a row is its name key; for example, item.tetra.scroll.bow.name
        // becomes bow.
        return rows().stream().map(row -> Gui.strings(row).get(0).replace("item.tetra.scroll.", "").replace(".name", "")).toList();
    }

    @Test
    void everyScrollIsListedInColumnsOfTenIntricateFirstThenBySlotAndName() {
        // Thirteen scrolls in all, with the tenth ending the first column.
        assertEquals(List.of("riser", "blank_a", "blank_b", "blank_c", "blank_d", "blank_e", "blank_f", "blank_g", "blank_h", "bow",
                "modify_scroll", "sight", "mr_scroll"), keys());
        // Columns are 126 apart and rows 14 apart. Index 9 sits at y = 9 * 14 = 126 in the first
        // column, index 10 starts the second column at (126, 0), and index 11 is one row below it
        // at (126, 14).
        assertEquals(List.of(0, 126, 126), List.of(rows().get(9).getX(), rows().get(10).getX(), rows().get(11).getX()));
        assertEquals(List.of(126, 0, 14), List.of(rows().get(9).getY(), rows().get(10).getY(), rows().get(11).getY()));
        assertEquals(List.of("item.tetra.scroll.bow.name", "Stave"), Gui.strings(row("bow")));
        // A scroll without a slot shows No slot as its second string.
        assertEquals("No slot", Gui.strings(row("blank_a")).get(1));
        // Hovering the riser row's description element puts the description key first in the
        // root's tooltip.
        hover(Gui.find(row("riser"), IHoloDescription.class).get(0));
        assertEquals("item.tetra.scroll.riser.description", root().getTooltipLines().get(0).getString());
    }

    @Test
    void theSortButtonFiltersTheScrollsBySlot() {
        IHoloScrollSortButton sort = Gui.find(page, IHoloScrollSortButton.class).get(0);
        click(sort);
        List<GuiClickable> items = Gui.find(sort, GuiClickable.class);
        // The first entry removes the filter. The rest are slots: Stave is translated and the
        // others stay raw keys.
        assertEquals(List.of("tetra.slot.all", "Stave", "tetra.slot.bow/riser", "tetra.slot.bow/string"),
                items.stream().map(item -> Gui.strings(item).get(0)).toList());
        click(items.get(1));
        // The Stave filter keeps only the two scrolls for that slot.
        assertEquals(List.of("bow", "modify_scroll"), keys());
        click(sort);
        // The popover is opened again because the earlier choice closed it; choosing all brings
        // back all thirteen.
        click(Gui.find(sort, GuiClickable.class).get(0));
        assertEquals(13, keys().size());
    }

    @Test
    void rOverAScrollShowsItsRecipesInJei() {
        hover(row("bow"));
        press(GLFW.GLFW_KEY_R);
        // The stack asked for reads back as the bow scroll.
        assertEquals("bow", ScrollData.read(asked()).key);
    }

    @Test
    void aScrollLeadsToItsSchematicsTheSchematicPageAndAVariantAndQStepsBack() {
        click(row("riser"));
        IHoloSchematicListGui schematics = Gui.find(page, IHoloSchematicListGui.class).get(0);
        assertTrue(schematics.isVisible());
        IHoloSchematicListItemGui grip = Gui.find(schematics, IHoloSchematicListItemGui.class).get(0);
        assertEquals(List.of("Riser Grip", "tetra.slot.bow/riser"), Gui.strings(grip));
        click(grip);
        settle();
        HoloSchematicGui schematic = Gui.find(page, HoloSchematicGui.class).get(0);
        assertTrue(schematic.isVisible());
        click(Gui.find(schematic, HoloVariantItemGui.class).get(0));
        // Four crumbs: the page, the scroll, the item with its schematic, and the variant.
        assertEquals(List.of("Scrolls", "item.tetra.scroll.riser.name", "tetra.holo.craft.modular_bow  >  Riser Grip", "tetra.variant.grip/gold"),
                List.of(crumbs().getItems()));
        // Each q removes one crumb. At two crumbs the schematic list shows again, and the third q
        // leaves only Scrolls and the root list.
        Client.type("q");
        assertEquals(3, crumbs().getItems().length);
        Client.type("q");
        assertEquals(2, crumbs().getItems().length);
        assertTrue(schematics.isVisible());
        Client.type("q");
        assertEquals(List.of("Scrolls"), List.of(crumbs().getItems()));
        assertTrue(rows().get(0).isVisible());
    }
}
