/*
 * Checks the scroll tables held by IScrollTooltipHandler.INSTANCE and the tooltip line they feed.
 * The tooltip gains one line per modular item only while left shift is held. The shift test
 * therefore releases the key in a finally block, so later tests never see it pressed. The other
 * tests follow a scroll to its schematics, slots and items, list all scrolls, and find locks
 * nested inside requirements.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.telnevan.util.IScrollTooltipHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;
import standin.Client;

class ScrollLookupTest extends TelnevanGame {
    private static final IScrollTooltipHandler TABLES = IScrollTooltipHandler.INSTANCE.get();

    @Test
    void shiftHoveringAScrollAddsALinePerModularItemWithItsSlots() {
        // Without shift, the tooltip is only the name line.
        assertEquals(1, Client.tooltip(scroll("bow")).size());
        Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        try {
            List<Component> lines = Client.tooltip(scroll("bow"));
            assertEquals(2, lines.size());
            // The added line pairs the item's holo key with the slot name Stave.
            assertEquals("tetra.holo.craft.modular_bow: Stave", lines.get(1).getString());
        } finally {
            Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        }
    }

    @Test
    void theTablesLinkEachScrollToItsSchematicsSlotsAndItems() {
        ScrollData bow = ScrollData.read(scroll("bow"));
        // The bow scroll maps to one schematic and one slot, and also to a per-schematic slot
        // lookup. slot2Item then links that slot to the modular bow.
        assertEquals(List.of("bow/basic_stave"), Arrays.stream(TABLES.ScrollData2UpgradeSchematics.get(bow)).map(UpgradeSchematic::getKey).toList());
        assertEquals(List.of("bow/stave"), TABLES.ScrollData2allSlot.get(bow));
        assertEquals("bow/stave", TABLES.ScrollData2KeyToSlot.get(bow).get("bow/basic_stave"));
        assertTrue(TABLES.slot2Item.get("bow/stave").contains(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow"))));
        // Maps the shaped improvement back to the stave schematic that offers it.
        assertEquals(List.of("bow/basic_stave"), TABLES.improvement2Schematic.get("bow/stave/shaped").stream().map(d -> d.key).toList());
    }

    @Test
    void scrollsComeFromMoreRequirementTheAddOnAndTheCreativeTabWithoutCraftingEffects() {
        // Collects the keys from every scroll source. The key list is passed as the message, so a
        // failure shows what was found.
        List<String> keys = Arrays.stream(TABLES.allScrolls).map(scroll -> scroll.key).toList();
        assertTrue(keys.containsAll(List.of("bow", "mr_scroll", "modify_scroll")), keys.toString());
        // The effect scroll is expected to be left out.
        assertTrue(!keys.contains("effect_scroll"), keys.toString());
    }

    @Test
    void lockedKeysAndModulesAreFoundInsideNestedRequirements() {
        // The wax schematic is found by its lock key even though that lock is nested inside other
        // requirements, and its module is found in the same pass.
        SchematicDefinition wax = TABLES.locked2Schematic.get("telnevan_test:bow/string_wax").iterator().next();
        assertEquals("bow/string_wax", wax.key);
        assertEquals(List.of("bow/basic_string"), List.copyOf(TABLES.schematic2module.get(wax)));
        // mr_scroll must unlock exactly the string slot; comparing as arrays checks both order and
        // count.
        assertArrayEquals(new Object[] {"bow/string"}, TABLES.ScrollData2allSlot.get(Arrays.stream(TABLES.allScrolls)
                .filter(scroll -> scroll.key.equals("mr_scroll")).findFirst().orElseThrow()).toArray());
    }
}
