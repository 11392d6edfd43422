/*
 * Checks the chain of fallbacks used when a schematic, module, requirement or variant needs
 * display text. Names come from translations where they exist, and otherwise from a placeholder
 * text. Descriptions, requirement lines and variant labels are read back as strings and compared
 * with the expected result at each step. The improvement case builds its label from the
 * improvement's translation key and its level.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;


import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantDetailGui;
import se.mickelus.tetra.module.ModuleRegistry;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.requirement.LockedRequirement;

class NameFallbackTest extends TelnevanGame {
    @Test
    void namesAndDescriptionsFallBackInTurn() {
        // Basic stave has a translated name. string_wax has none and gets the placeholder text.
        assertEquals("Basic Stave", SchematicRegistry.getSchematic("bow/basic_stave").getName());
        assertEquals("汉化键缺失", SchematicRegistry.getSchematic("bow/string_wax").getName());
        // Each description is read for one variant, from a bow built with that slot, module and
        // variant.
        assertEquals("An oak stave", ModuleRegistry.instance.getModule("bow/basic_stave").getDescription(bowWith("bow/stave", "bow/basic_stave", "basic_stave/oak")));
        assertEquals("A linen string", ModuleRegistry.instance.getModule("bow/basic_string").getDescription(bowWith("bow/string", "bow/basic_string", "basic_string/linen")));
        // A lock in the test namespace has its own description, while the tetra stave lock falls
        // back to a Needs line naming its scroll.
        assertEquals("Found in a chest", new LockedRequirement(new ResourceLocation("telnevan_test", "bow/string_wax")).getDescription().get(0).getString());
        assertEquals("Needs Stave scroll", new LockedRequirement(new ResourceLocation("tetra", "basic_stave")).getDescription().get(0).getString());
        HoloVariantDetailGui detail = new HoloVariantDetailGui(0, 0, 100, outcome -> {});
        // The preview comes from a bow whose stave slot is empty, and its first outcome is the oak
        // variant.
        OutcomePreview oak = SchematicRegistry.getSchematic("bow/basic_stave").getPreviews(bowWith("bow/stave", "", ""), "bow/stave")[0];
        detail.updateVariant(oak, null, "bow/stave");
        assertEquals("Oak Stave", detail.getVariantLabel());
    }

    @Test
    void aMissingLocalizationKeyGivesThePlaceholderWithoutTryingTheKey() {
        SchematicDefinition definition = new SchematicDefinition();
        definition.key = "bow/basic_stave";
        // A localization key that has no translation.
        definition.localizationKey = "missing";
        assertEquals("汉化键缺失", new ConfigSchematic(definition).getName());
        // With no translation at any step, the raw unlock key stays inside the Needs text.
        assertEquals("Needs tetra.unlock.tetra.nothing.name", new LockedRequirement(new ResourceLocation("tetra", "nothing")).getDescription().get(0).getString());
    }

    @Test
    void anImprovementOutcomeIsNamedByItsTemplateAndLevel() {
        HoloVariantDetailGui detail = new HoloVariantDetailGui(0, 0, 100, outcome -> {});
        // An improvement at level 2 with an empty stack. Its label joins the untranslated
        // improvement key and the level key with a space.
        OutcomePreview waxed = new OutcomePreview(null, "bow/string/waxed", "", "misc", 2, ItemStack.f_41583_, new ItemStack[0]);
        detail.updateVariant(waxed, null, "bow/string");
        assertEquals("tetra.improvement.bow/string/waxed.name enchantment.level.2", detail.getVariantLabel());
    }
}
