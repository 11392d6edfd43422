/*
 * Tests for the workbench's slot and schematic panels. Each test builds a panel directly with
 * no-op or recording callbacks, then drives it as the workbench would: telling it the tile
 * changed, clicking its children, scrolling or drawing it. It then reads back which elements it
 * now holds. TelnevanGame supplies the loaded game and the client player, and listed turns a
 * schematic list into the keys of its shown items, so contents and order can be compared as plain
 * lists.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;
import java.util.Map;

import com.telnevan.gui.holo.IHoloMaterialTranslationGui;
import com.telnevan.gui.mutil.button.IHoloRGBButton;
import net.minecraft.client.Minecraft;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicDetail;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloMaterialApplicable;
import se.mickelus.tetra.module.SchematicRegistry;

import com.telnevan.gui.blueprint.newelement.Schematic.Filter.IHoloSchematicFilterButton;
import com.telnevan.gui.blueprint.newelement.Schematic.IGuiSchematicList;
import com.telnevan.gui.holo.schematic.IGuiPotentialSchematicToggleButton;
import com.telnevan.gui.mutil.GuiStringScalable;
import com.telnevan.gui.mutil.IGuiStringOutline;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.GuiModuleDetails;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicList;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicListItem;
import se.mickelus.tetra.blocks.workbench.gui.GuiSlotDetail;
import se.mickelus.tetra.blocks.workbench.gui.GuiTool;
import se.mickelus.tetra.gui.GuiMagicUsage;
import se.mickelus.tetra.gui.GuiSynergyIndicator;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

class SlotDetailTest extends TelnevanGame {
    /**
     * Collects the key of every GuiSchematicListItem found under the element, in the order
     * Gui.find returns them, so an empty result means no item is shown.
     */
    private static List<String> listed(GuiElement list) {
        return Gui.find(list, GuiSchematicListItem.class).stream().map(item -> item.getSchematic().getKey()).toList();
    }

    @Test
    void theSlotDetailListsTheSchematicsAtHandOrEveryOneOfTheSlotWithItsModulesMagic() {
        // All five callbacks are no-ops, since this test only reads what the detail shows, not
        // what it reports back.
        GuiSlotDetail detail = new GuiSlotDetail(0, 0, schematic -> {}, () -> {}, () -> {}, tweak -> {}, tweak -> {});
        // Tetra's own GuiSchematicList must be absent; the IGuiSchematicList found on the next
        // line is the list every later check reads.
        assertTrue(Gui.find(detail, GuiSchematicList.class).isEmpty());
        IGuiSchematicList list = Gui.find(detail, IGuiSchematicList.class).get(0);
        WorkbenchTile tile = new WorkbenchTile(new BlockPos(0, 64, 0), null);
        ItemStack bow = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));
        // The tag names bow/basic_stave as the module in the bow/stave slot, so that slot has a
        // module with a schematic to list.
        bow.m_41784_().m_128359_("bow/stave", "bow/basic_stave");
        new WorkbenchContainer(1, tile, player.m_150109_(), player).f_38839_.get(0).m_5852_(bow);
        // The slot key passed here decides whose schematics are listed; it is changed to bow/riser
        // near the end of the test.
        detail.onTileEntityChange(client, tile, bow, "bow/stave", null);
        assertTrue(list.isVisible());
        // No scroll is on the tile yet, so nothing is at hand and the list starts empty even
        // though the stave has a schematic.
        assertEquals(List.of(), listed(list));
        // The toggle switches the list to every schematic of the slot, which brings in
        // bow/basic_stave; the second click below switches it back.
        Gui.click(detail, Gui.find(list, IGuiPotentialSchematicToggleButton.class).get(0));
        assertEquals(List.of("bow/basic_stave"), listed(list));
        Gui.click(detail, Gui.find(list, IGuiPotentialSchematicToggleButton.class).get(0));
        // With the bow scroll on the tile, basic_stave is listed without the toggle, as a
        // schematic at hand; the detail must be told of the change again before the list
        // refreshes.
        tile.addScroll(scroll("bow"));
        detail.onTileEntityChange(client, tile, bow, "bow/stave", null);
        assertEquals(List.of("bow/basic_stave"), listed(list));
        // The magic usage element must be among the detail's direct children, not merely somewhere
        // below them.
        assertTrue(detail.getChildren().stream().anyMatch(GuiMagicUsage.class::isInstance));
        assertTrue(Gui.find(detail, IHoloSchematicFilterButton.class).get(0).isVisible());
        // Moving to the riser slot hides the filter button that the stave slot showed.
        detail.onTileEntityChange(client, tile, bow, "bow/riser", null);
        assertFalse(Gui.find(detail, IHoloSchematicFilterButton.class).get(0).isVisible());
    }

    @Test
    void theWorkbenchListHasTwoColumnsOfFourTurnsPagesWithTheWheelAndGrowsWhileHovered() {
        List<String> picked = new java.util.ArrayList<>();
        GuiSchematicList list = new GuiSchematicList(0, 0, schematic -> picked.add(schematic.getKey()));
        // Twenty generated schematics, s0 to s19, fill more than one page of the list.
        list.setSchematics(IntStream.range(0, 20).mapToObj(i -> {
            SchematicDefinition definition = new SchematicDefinition();
            definition.key = "s" + i;
            return (UpgradeSchematic) new ConfigSchematic(definition);
        }).toArray(UpgradeSchematic[]::new));
        List<GuiSchematicListItem> items = Gui.find(list, GuiSchematicListItem.class);
        assertEquals(8, items.size());
        // Eight items show at once. Items 3 and 4 sit at x 0 and x 109, so items 0 to 3 form a
        // left column and items 4 to 7 a right column 109 pixels over.
        assertEquals(List.of(0, 109), List.of(items.get(3).getX(), items.get(4).getX()));
        // Registers the mouse at (5, 5) over the list so the wheel event below lands on it.
        list.updateFocusState(0, 0, 5, 5);
        assertTrue(list.onMouseScroll(5, 5, -1));
        // One wheel turn down moves a whole page: the first shown item goes from s0 to s8, eight
        // further on.
        assertEquals("s8", Gui.find(list, GuiSchematicListItem.class).get(0).getSchematic().getKey());
        // Drawing with the mouse still at (5, 5), inside the list, lets it grow while hovered,
        // from 8 shown items to 16.
        list.draw(new net.minecraft.client.gui.GuiGraphics(), 0, 0, 400, 300, 5, 5, 1);
        assertEquals(16, Gui.find(list, GuiSchematicListItem.class).size());
    }

    @Test
    void theModuleDetailsDropSynergyAndAspectsAndToolLevelsAreOutlined() {
        GuiModuleDetails details = new GuiModuleDetails(0, 0);
        assertTrue(Gui.find(details, GuiSynergyIndicator.class).isEmpty());
        // Updating with a null argument and the empty stack must not throw; nothing further is
        // checked of the result.
        details.update(null, ItemStack.f_41583_);
        // The tool level label of a GuiTool for axe_dig is drawn as an outlined string.
        assertInstanceOf(IGuiStringOutline.class, Gui.find(new GuiTool(0, 0, ToolAction.get("axe_dig")), GuiString.class).get(0));
        // Only the string reading Tweaks is checked, since the tab button can hold other strings.
        assertInstanceOf(GuiStringScalable.class, Gui.find(new se.mickelus.tetra.gui.VerticalTabButtonGui(0, 0, "Tweaks", "t", () -> {}, false), GuiString.class)
                .stream().filter(string -> string.getString().equals("Tweaks")).findFirst().orElseThrow());
    }

    @Test
    void theSchematicDetailGoesBackByItsOwnButtonAndShowsItsMaterialHintsBesideTheName() {
        List<String> back = new java.util.ArrayList<>();
        // The back callback records "back", so the click below can be checked against the list.
        GuiSchematicDetail detail = new GuiSchematicDetail(0, 0, () -> back.add("back"), () -> {});
        assertTrue(Gui.find(detail, GuiMagicUsage.class).isEmpty());
        // No mutil GuiButton may remain; going back is done through the IHoloRGBButton clicked
        // next.
        assertTrue(Gui.find(detail, se.mickelus.mutil.gui.GuiButton.class).isEmpty());
        Gui.click(detail, Gui.find(detail, IHoloRGBButton.class).get(0));
        assertEquals(List.of("back"), back);
        UpgradeSchematic stave = SchematicRegistry.getSchematic("bow/basic_stave");
        ItemStack bow = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));
        // Shows the basic_stave schematic for the bow's stave slot, with no materials and no extra
        // values.
        detail.update(null, new BlockPos(0, 64, 0), new WorkbenchTile(new BlockPos(0, 64, 0), null), stave, bow, "bow/stave", new ItemStack[0], Map.of(), client);
        int nameWidth = Minecraft.m_91087_().f_91062_.m_92895_(stave.getName());
        // The translation icon starts 22 pixels past the end of the schematic name as the font
        // measures it; a name 60 wide puts it at x 82.
        assertEquals(nameWidth + 22, Gui.find(detail, IHoloMaterialTranslationGui.class).get(0).getX());
        assertEquals(1, Gui.find(detail, HoloMaterialApplicable.class).size());
    }
}
