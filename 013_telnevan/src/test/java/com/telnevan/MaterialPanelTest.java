/*
 * Checks the sorter and filter panels on the ADDON page, whose page size comes from
 * Config.SHOW_FILTER_AND_SORTER_ELEMENTS. Each test sets the size before opening the page, and the
 * after-each hook sets it back to 5, so a size set here does not carry into other tests. Panels
 * are compared by their visible strings: the entries of the current page followed by the page
 * label.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.syvalix.extraholopage.Config;
import net.syvalix.extraholopage.gui.ExtraHoloRootGui;
import net.syvalix.extraholopage.util.GuiFilter;
import net.syvalix.extraholopage.util.GuiSorter;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;

/** Extra Holo Page's page of the holosphere: its materials under the sorter and filter panels. */
class MaterialPanelTest extends AtTheHolosphere {
    @AfterEach
    void defaultPageSize() {
        Config.SHOW_FILTER_AND_SORTER_ELEMENTS.set(5);
    }

    /** The page opened with the panels' page size set. */
    private ExtraHoloRootGui openWith(int pageSize) {
        // The size is set before open so the panels are built with it.
        Config.SHOW_FILTER_AND_SORTER_ELEMENTS.set(pageSize);
        return open(HoloPage.valueOf("ADDON"));
    }

    @Test
    void theFilterPanelShowsItsConfiguredPageSizeWithAPageLabelAndTheWheelPagesRound() {
        // With one entry per page and three filters, the label runs from 1/3 to 3/3.
        ExtraHoloRootGui page = openWith(1);
        GuiFilter filter = Gui.find(page, GuiFilter.class).get(0);
        click(Gui.find(filter, GuiButton.class).get(0));
        assertEquals(List.of("ehp.filter.all", "1/3"), Gui.strings(filter));
        // A positive wheel step goes back a page and wraps, so from 1/3 it lands on 3/3. A
        // negative step goes forward and wraps, so from 3/3 it returns to 1/3.
        wheel(filter, 1);
        assertEquals(List.of("tetra.variant_category.wood.label", "3/3"), Gui.strings(filter));
        wheel(filter, -1);
        assertEquals(List.of("ehp.filter.all", "1/3"), Gui.strings(filter));
        wheel(filter, 1);
        assertEquals(List.of("tetra.variant_category.wood.label", "3/3"), Gui.strings(filter));
        // Clicking the one shown entry selects the wood filter. The page then lists only oak
        // planks, and both panels fold back to their labels.
        click(Gui.find(filter, GuiButton.class).get(0));
        assertEquals("tetra.variant_category.wood.label", filter.focusFiler.getName());
        assertEquals(List.of("item.minecraft.oak_planks", "tetra.variant_category.wood.label", "ehp.sorter.name"), Gui.strings(page));
    }

    @Test
    void theSorterPanelPagesItsSortersAndPlacesTheFilterPanelBesideIt() {
        ExtraHoloRootGui page = openWith(3);
        GuiSorter sorter = Gui.find(page, GuiSorter.class).get(0);
        click(Gui.find(sorter, GuiButton.class).get(0));
        // At three per page, one negative step goes from 1/2 to 2/2, which shows a single sorter.
        // That makes four sorters in all.
        wheel(sorter, -1);
        assertEquals(List.of("ehp.sorter.tertiary", "2/2"), Gui.strings(sorter));
        assertTrue(Gui.find(page, GuiFilter.class).get(0).getX() > sorter.getX());
    }
}
