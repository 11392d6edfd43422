/*
 * Tests how the workbench's craft button and schematic detail change with the player's f_35937_
 * ability flag, which the test names treat as creative mode. starStave builds a schematic in code
 * whose only outcome costs two of one item. The button is updated with different material stacks,
 * and its tooltip is read after updateFocusState. The flag is set directly in tests and cleared
 * after each one, so every test starts with it false.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.CraftButtonGui;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicDetail;
import se.mickelus.tetra.blocks.workbench.gui.ToolRequirementListGui;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.OutcomeDefinition;
import se.mickelus.tetra.module.schematic.OutcomeMaterial;
import se.mickelus.tetra.module.schematic.SchematicDefinition;

class CraftButtonTest extends TelnevanGame {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh button whose click
     * does nothing.
     */
    private final CraftButtonGui button = new CraftButtonGui(0, 0, () -> {});
    private final ItemStack bow = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));

    /** A schematic for the stave that takes two nether stars. */
    private static ConfigSchematic starStave() {
        OutcomeDefinition outcome = new OutcomeDefinition();
        outcome.moduleKey = "bow/basic_stave";
        outcome.material = new OutcomeMaterial();
        outcome.material.itemStack = new ItemStack(Items.f_42686_);
        // With a cost of 2, one stack of the item is too few and two are enough, which the tests
        // below rely on.
        outcome.material.count = 2;
        SchematicDefinition definition = new SchematicDefinition();
        definition.key = "bow/star_stave";
        definition.slots = new String[] {"bow/stave"};
        definition.outcomes = new OutcomeDefinition[] {outcome};
        return new ConfigSchematic(definition);
    }

    private List<String> tooltip() {
        button.updateFocusState(0, 0, 1, 1);
        List<Component> lines = button.getTooltipLines();
        // A null tooltip becomes an empty list, so a button without a tooltip compares equal to
        // List.of().
        return lines == null ? List.of() : lines.stream().map(Component::getString).toList();
    }

    @AfterEach
    void survival() {
        // Cleared after every test, so a test that sets it does not affect the ones after it.
        client.m_150110_().f_35937_ = false;
    }

    @Test
    void aCreativePlayersCraftButtonIsEnabledWithoutTheMaterials() {
        ItemStack[] oneStar = {new ItemStack(Items.f_42686_, 1)};
        button.update(starStave(), client, bow, bow, oneStar, "bow/stave", Map.of());
        assertFalse(button.isEnabled());
        // One item against a cost of two disables the button, giving the material-count reason.
        assertEquals(List.of("tetra.workbench.schematic_detail.material_count_tooltip"), tooltip());
        client.m_150110_().f_35937_ = true;
        button.update(starStave(), client, bow, bow, oneStar, "bow/stave", Map.of());
        // The same inputs with the flag set enable the button, and its tooltip disappears.
        assertTrue(button.isEnabled());
        assertEquals(List.of(), tooltip());
    }

    @Test
    void anEmptyMaterialSlotGivesItsOwnReasonAndEnoughMaterialsEnableTheButton() {
        button.update(starStave(), client, bow, bow, new ItemStack[] {ItemStack.f_41583_}, "bow/stave", Map.of());
        // An empty stack gives no_material_tooltip, a reason separate from having too few items.
        assertEquals(List.of("tetra.workbench.schematic_detail.no_material_tooltip"), tooltip());
        button.update(starStave(), client, bow, bow, new ItemStack[] {new ItemStack(Items.f_42686_, 2)}, "bow/stave", Map.of());
        // Two items enable the button with the flag still false.
        assertTrue(button.isEnabled());
    }

    @Test
    void aCreativePlayerSeesNoToolRequirementsInTheSchematicDetail() {
        GuiSchematicDetail detail = new GuiSchematicDetail(0, 0, () -> {}, () -> {});
        ToolRequirementListGui tools = Gui.find(detail, ToolRequirementListGui.class).get(0);
        WorkbenchTile tile = new WorkbenchTile(new BlockPos(0, 64, 0), null);
        ItemStack[] stars = {new ItemStack(Items.f_42686_, 2)};
        detail.update(null, new BlockPos(0, 64, 0), tile, starStave(), bow, "bow/stave", stars, Map.of(), client);
        assertTrue(tools.isVisible());
        client.m_150110_().f_35937_ = true;
        // The same update as before with only the flag changed; with the flag set, the tool
        // requirement list is hidden.
        detail.update(null, new BlockPos(0, 64, 0), tile, starStave(), bow, "bow/stave", stars, Map.of(), client);
        assertFalse(tools.isVisible());
    }
}
