/*
 * Drives WorkbenchTile.craft with the server-side player and checks the outcome written to the
 * sword, the material cost and what stays selected afterwards. Every test starts from the setup
 * below, where the one star placed is short of the two the outcome asks for, so a survival craft
 * fails until the stack grows. Creative status is set per test through the player's abilities
 * field.
 */
package com.bridalia;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ToolAction;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.module.data.ToolData;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.OutcomeDefinition;
import se.mickelus.tetra.module.schematic.OutcomeMaterial;
import se.mickelus.tetra.module.schematic.RepairSchematic;
import se.mickelus.tetra.module.schematic.SchematicDefinition;

class CraftingTest extends AtTheWorkbench {
    private ItemStack stars;
    private ConfigSchematic blade;

    /** An open workbench with a sword, one nether star, and a blade schematic that takes two stars selected. */
    @BeforeEach
    void select() {
        open();
        // The outcome writes module key sword/star_blade into the slot it is crafted on and costs
        // two of the star item.
        OutcomeDefinition outcome = new OutcomeDefinition();
        outcome.moduleKey = "sword/star_blade";
        outcome.material = new OutcomeMaterial();
        outcome.material.itemStack = new ItemStack(Items.f_42686_);
        outcome.material.count = 2;
        SchematicDefinition definition = new SchematicDefinition();
        definition.outcomes = new OutcomeDefinition[] {outcome};
        stars = new ItemStack(Items.f_42686_, 1);
        // Menu slot 0 holds the sword the tile crafts on, slot 1 the materials.
        menu.f_38839_.get(0).m_5852_(sword());
        menu.f_38839_.get(1).m_5852_(stars);
        blade = new ConfigSchematic(definition);
        tile.setCurrentSchematic(blade, "sword/blade");
    }

    @Test
    void aCreativePlayerCraftsWithoutTheRequirementsOrTheirCost() {
        // As a creative player the craft goes ahead with one star of the two.
        player.m_150110_().f_35937_ = true;
        tile.craft(player);
        assertEquals("sword/star_blade", tile.getTargetItemStack().m_41783_().m_128461_("sword/blade"));
        // Brings the stack to two stars; the craft cleared the schematic, so it is selected again,
        // and the second craft must leave both stars.
        stars.m_41774_(-1);
        tile.setCurrentSchematic(blade, "sword/blade");
        tile.craft(player);
        assertEquals(2, stars.m_41613_());
    }

    @Test
    void aSurvivalPlayerNeedsTheMaterialsAndUsesThemUp() {
        // One star of two: nothing is written to the sword's tag.
        tile.craft(player);
        assertNull(tile.getTargetItemStack().m_41783_());
        stars.m_41774_(-1);
        // With two stars the craft succeeds and takes both: 2 − 2 = 0.
        tile.craft(player);
        assertEquals("sword/star_blade", tile.getTargetItemStack().m_41783_().m_128461_("sword/blade"));
        assertEquals(0, stars.m_41613_());
    }

    @Test
    void theToolLevelOffsetIsZeroed() {
        ToolAction hammer = ToolAction.get("hammer_dig");
        ToolData data = new ToolData();
        data.levelMap.put(hammer, 3f);
        // An offset of 2 on a level of 3 still reads 3.
        assertEquals(3f, ToolData.offsetLevel(data, hammer, 2).levelMap.get(hammer));
    }

    @Test
    void theSlotStaysSelectedAfterCrafting() {
        player.m_150110_().f_35937_ = true;
        tile.craft(player);
        // A config schematic is cleared by crafting, but its slot is kept.
        assertNull(tile.getCurrentSchematic());
        assertEquals("sword/blade", tile.getCurrentSlot());
    }

    @Test
    void aRepairSchematicStaysSelectedAfterCrafting() {
        // A Damage of 5 on the target; the repair removes the Damage key and, unlike a config
        // schematic, stays selected.
        tile.getTargetItemStack().m_41784_().m_128405_("Damage", 5);
        RepairSchematic repair = new RepairSchematic();
        tile.setCurrentSchematic(repair, "sword/blade");
        tile.craft(player);
        assertFalse(tile.getTargetItemStack().m_41783_().m_128441_("Damage"));
        assertSame(repair, tile.getCurrentSchematic());
    }

    @Test
    void aFailedCraftLeavesTheNextDeselectionWorking() {
        // Fails for want of a second star, yet clearing afterwards must still reset both schematic
        // and slot.
        tile.craft(player);
        tile.clearSchematic();
        assertNull(tile.getCurrentSchematic());
        assertNull(tile.getCurrentSlot());
    }
}
