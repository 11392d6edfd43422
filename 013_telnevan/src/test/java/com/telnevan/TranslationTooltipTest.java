/*
 * Tests the tooltip of the material translation icon in the workbench's schematic detail. hover
 * builds a detail for a schematic of the bow's riser slot and puts the mouse one pixel inside the
 * icon; lines reads the tooltip back as strings, and wheelDown turns its page. Pages are counted
 * as "n of m", and holding Shift switches a page to the effects' descriptions. The Shift key is
 * released after each test so one test's key state cannot carry into the next. The last test
 * checks how two material multipliers merge.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.telnevan.gui.holo.IHoloMaterialTranslationGui;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicDetail;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.data.MaterialMultiplier;
import standin.Client;

class TranslationTooltipTest extends TelnevanGame {
    private GuiSchematicDetail detail;
    private IHoloMaterialTranslationGui icon;

    /** The workbench's schematic detail shows the schematic for the bow's riser, the mouse on its translation icon. */
    private List<String> hover(String schematic) {
        // A fresh detail on each call, kept in the field so that lines and wheelDown work on the
        // one hovered last.
        detail = new GuiSchematicDetail(0, 0, () -> {}, () -> {});
        ItemStack bow = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));
        WorkbenchTile tile = new WorkbenchTile(new BlockPos(0, 64, 0), null);
        // Two empty stacks fill the material slots, and bow/riser is the slot the schematic is
        // shown for.
        detail.update(null, tile.m_58899_(), tile, SchematicRegistry.getSchematic(schematic), bow, "bow/riser", new ItemStack[] {ItemStack.f_41583_, ItemStack.f_41583_}, Map.of(), client);
        icon = Gui.find(detail, IHoloMaterialTranslationGui.class).get(0);
        // Hovering one pixel inside the icon's corner gives the tooltip the icon's lines.
        detail.updateFocusState(0, 0, icon.getX() + 1, icon.getY() + 1);
        return lines();
    }

    private List<String> lines() {
        return detail.getTooltipLines().stream().map(Component::getString).toList();
    }

    private void wheelDown() {
        // The wheel is turned over the icon; -1 is one step down, to the next page.
        detail.onMouseScroll(icon.getX() + 1, icon.getY() + 1, -1);
    }

    @AfterEach
    void releaseShift() {
        Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
    }

    @Test
    void theIconListsTheSchematicsVariantsAPageAWheelTurnWithShiftForTheEffectsDescriptions() {
        List<String> first = hover("bow/grip_plain");
        // The first page shows the variant heading, a blank line and the materials; the §
        // formatting codes stay in because lines takes each component's string as it is.
        assertEquals(List.of("Module variant", " ", "§fMaterials:", "§7  [item.minecraft.gold_ingot]"), first.subList(0, 4));
        assertTrue(first.containsAll(List.of("Hold Shift for the effects' descriptions", "1 of 2")));
        wheelDown();
        // The second of two pages holds the stat changes and effects; on failure the message
        // prints every line.
        assertTrue(lines().containsAll(List.of("§fintegrity: §c-1", "§fEffects:", "  §7Grip: §7[ §r§7tetra.stats.tier_suffix: §a+1§7 ]§r", "2 of 2")),
                lines().toString());
        Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        // With Shift held, the whole page becomes the descriptions view, still on page 2 of 2 and
        // ending with the hint to scroll on.
        assertEquals(List.of("Module variant", " ", "§6Grip:", "  Holds firmly", " ", " ", "2 of 2", " ", "Scroll for the next"), lines());
    }

    @Test
    void entriesOfSchematicsWithSeveralMaterialSlotsShowTheirOwnSlotAndTheirDescriptionsWithShift() {
        hover("bow/riser_grip");
        wheelDown();
        wheelDown();
        List<String> improvement = lines();
        assertEquals("Improvement", improvement.get(0));
        // The fourth line names which material slot this entry belongs to.
        assertEquals("  §7左数第 2 个", improvement.get(3));
        assertTrue(improvement.contains("3 of 4"));
        Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        assertTrue(lines().containsAll(List.of("§6Grip:", "  Holds firmly", "3 of 4")), lines().toString());
    }

    @Test
    void mergedMultipliersKeepWhatTheLaterOneLeavesUnset() {
        MaterialMultiplier earlier = new MaterialMultiplier(), later = new MaterialMultiplier();
        earlier.integrity = 0.5f;
        earlier.durability = 2f;
        later.durability = 3f;
        // The merged multiplier takes durability 3 from the later one and keeps integrity 0.5 from
        // the earlier, because the later one leaves integrity unset.
        MaterialMultiplier merged = IHoloMaterialTranslationGui.MMmerge(earlier, later);
        assertEquals(List.of(0.5f, 3f), List.of(merged.integrity, merged.durability));
    }
}
