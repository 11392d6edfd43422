package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.syvalix.extraholopage.Config;
import net.syvalix.extraholopage.util.GuiFilter;
import net.syvalix.extraholopage.util.GuiSorter;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;

class MaterialPanelTest extends TelnevanGame {
    @AfterEach
    void defaultPageSize() {
        Config.SHOW_FILTER_AND_SORTER_ELEMENTS.set(5);
    }

    /** The mouse at the panel's place, scaled as the panel draws, and the wheel turned. */
    private static void wheel(GuiElement root, GuiFilter panel, double delta) {
        root.updateFocusState(0, 0, panel.getX() + 2, panel.getY() + 2);
        panel.onMouseScroll(panel.getX() + 2, panel.getY() + 2, delta);
    }

    // job 18
    @Test
    void theFilterPanelShowsItsConfiguredPageSizeWithAPageLabelAndTheWheelPagesRound() {
        Config.SHOW_FILTER_AND_SORTER_ELEMENTS.set(1);
        List<String> updates = new ArrayList<>();
        GuiElement root = new GuiElement(0, 0, 300, 200);
        GuiFilter filter = new GuiFilter(10, 10, null, () -> updates.add("update"));
        root.addChild(filter);
        Gui.click(root, Gui.find(filter, GuiButton.class).get(0));
        assertEquals(List.of("ehp.filter.all", "1/2"), Gui.strings(filter));
        wheel(root, filter, -1);
        assertEquals(List.of("tetra.variant_category.wood.label", "2/2"), Gui.strings(filter));
        wheel(root, filter, -1);
        assertEquals(List.of("ehp.filter.all", "1/2"), Gui.strings(filter));
        wheel(root, filter, 1);
        assertEquals(List.of("tetra.variant_category.wood.label", "2/2"), Gui.strings(filter));
        Gui.click(root, Gui.find(filter, GuiButton.class).get(0));
        assertEquals(List.of("update"), updates);
        assertEquals("tetra.variant_category.wood.label", filter.focusFiler.getName());
    }

    @Test
    void theSorterPanelPagesItsSortersAndPlacesTheFilterPanelBesideIt() {
        Config.SHOW_FILTER_AND_SORTER_ELEMENTS.set(3);
        GuiFilter filter = new GuiFilter(0, 0, null, () -> {});
        GuiSorter sorter = new GuiSorter(10, 10, null, filter, () -> {});
        sorter.setPage(1);
        assertEquals(List.of("ehp.sorter.tertiary", "2/2"), Gui.strings(sorter));
        assertTrue(filter.getX() > sorter.getX());
    }
}
