/*
 * Checks two craft pieces of the holosphere on their own, without opening the holosphere: the
 * variant detail panel given an improvement outcome, and the page header. The detail test builds a
 * preview from a modular bow stack and passes it to the panel. It then moves the hover point onto
 * the requirement element to read its tooltip. The header test compares the page enum's order with
 * the header's button labels, so the two lists must change together.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.telnevan.gui.mutil.GuiStringScalable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.tetra.blocks.workbench.gui.SchematicRequirementGui;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloHeaderGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantDetailGui;
import se.mickelus.tetra.module.schematic.OutcomePreview;

class HoloDetailTest extends TelnevanGame {
    /**
     * Builds an improvement preview that uses the same key for its key and its name key, and also
     * writes that key under "improvement" in the stack's tag. It has level 1 and no material
     * stacks.
     */
    private static OutcomePreview improvement(String key) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));
        stack.m_41784_().m_128359_("improvement", key);
        return new OutcomePreview(null, key, key, "misc", 1, stack, new ItemStack[0]);
    }

    @Test
    void anImprovementVariantShowsTheRequirementsOfItsSchematicWithTheHint() {
        HoloVariantDetailGui detail = new HoloVariantDetailGui(0, 0, 200, outcome -> {});
        // Both elements are looked up once, before updateVariant, so the checks below rely on the
        // panel reusing these instances rather than rebuilding them.
        SchematicRequirementGui requirement = Gui.find(detail, SchematicRequirementGui.class).get(0);
        GuiStringScalable hint = Gui.find(detail, GuiStringScalable.class).get(0);
        detail.updateVariant(improvement("bow/stave/shaped"), null, "bow/stave");
        assertTrue(requirement.isVisible() && hint.isVisible());
        assertEquals(" « 查看制作要求", hint.getString());
        // Puts the hover point one pixel inside the requirement's corner and uses its own x and y
        // as screen coordinates, because the panel sits at (0, 0).
        detail.updateFocusState(0, 0, requirement.getX() + 1, requirement.getY() + 1);
        assertEquals("Needs tetra.unlock.tetra.bow/basic_stave.name", requirement.getTooltipLines().get(0).getString());
        // A second improvement key under the same slot hides both elements again, so visibility is
        // set on each update and is not kept from the previous one.
        detail.updateVariant(improvement("bow/string/waxed"), null, "bow/stave");
        assertFalse(requirement.isVisible() || hint.isVisible());
    }

    // The pages the holosphere gains and their header labels
    @Test
    void theHolosphereGainsThreePagesAndTheHeaderLabelsThemFromTheLang() {
        // The three added pages come after the three stock ones in this order, and the header
        // labels below follow the same order.
        assertEquals(List.of("craft", "scan", "system", "ADDON", "SCROLL", "BLUEPRINT"), Arrays.stream(HoloPage.values()).map(Enum::name).toList());
        HoloHeaderGui header = new HoloHeaderGui(0, 0, 320, page -> {});
        assertEquals(List.of("Craft", "Scan", "System", "Addon", "Scrolls", "Blueprint"),
                Gui.find(header, GuiButton.class).stream().map(GuiButton::getText).toList());
    }
}
