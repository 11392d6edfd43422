/*
 * Opens the holosphere's scroll page, finds the Riser Sight schematic and checks its sort menu end
 * to end with the AtTheHolosphere helpers: which sorters it lists, how picking one reorders the
 * variants, and what the button shows afterwards.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.telnevan.gui.holo.variant.IHoloSchematicSortPopover;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSchematicGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSortButton;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantListGui;

class SortButtonTest extends AtTheHolosphere {
    @Test
    void theSortMenuOfASchematicsVariantsListsTheSortersThatApplyByNameAndOrdersTheVariants() {
        open(HoloPage.valueOf("SCROLL"));
        HoloSchematicGui schematic = schematicOf("sight", "Riser Sight");
        HoloSortButton button = Gui.find(schematic, HoloSortButton.class).get(0);
        click(button);
        IHoloSchematicSortPopover popover = Gui.find(button, IHoloSchematicSortPopover.class).get(0);
        // Only the sorters that apply to this schematic's variants are listed, after the Choose
        // heading.
        assertEquals(List.of("Choose", "Multishot", "Piercing"), Gui.strings(popover));
        click(Gui.find(popover, GuiClickable.class).stream().filter(item -> Gui.strings(item).equals(List.of("Piercing"))).findFirst().orElseThrow());
        // Choosing Piercing reorders the shown previews to long, wide, keen.
        assertEquals(List.of("tetra.variant.sight/long", "tetra.variant.sight/wide", "tetra.variant.sight/keen"),
                Gui.find(schematic, HoloVariantListGui.class).get(0).getShownPreviews().stream().map(preview -> preview.variantName).toList());
        // The button then shows the chosen sorter cut short: Piercing becomes Pier.
        assertEquals("Pier", Gui.find(button, GuiString.class).get(0).getString());
    }
}
