/*
 * Drives the holosphere's blueprint page by mouse and keyboard. Each test picks a modular item,
 * opens a slot, chooses a schematic and then a variant or per-slot materials. It then reads back
 * the planned stack's NBT, the schematic list, the material list or the text drawn in a frame.
 * Every test starts from a freshly opened page with "a" typed. The helpers find elements by the
 * strings they draw, so lang keys and labels act as selectors. planStaveAndGrip is the common
 * setup for tests that need two chained upgrades on one bow.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.telnevan.gui.blueprint.BluePrintHoloRootGui;
import com.telnevan.gui.blueprint.newelement.ISchemaSlotGui;
import com.telnevan.gui.blueprint.newelement.Item.IGuiModularItemList;
import com.telnevan.gui.blueprint.newelement.Schematic.Filter.IHoloSchematicFilterButton;
import com.telnevan.gui.blueprint.newelement.Schematic.IGuiSchematicDetail;
import com.telnevan.gui.blueprint.newelement.Schematic.IGuiSchematicList;
import com.telnevan.gui.blueprint.newelement.Variant.Filter.IHoloVariantFilterButton;
import com.telnevan.gui.blueprint.newelement.Variant.IHoloMaterialListGui;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.tetra.blocks.workbench.gui.GuiModuleList;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicListItem;
import se.mickelus.tetra.blocks.workbench.gui.GuiTweakControls;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.AspectIconGui;
import se.mickelus.tetra.gui.GuiItemRolling;
import se.mickelus.tetra.gui.GuiSynergyIndicator;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloFilterButton;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantItemGui;
import standin.Client;

class BlueprintTest extends AtTheHolosphere {
    private BluePrintHoloRootGui page;

    @BeforeEach
    void openBlueprint() {
        page = open(HoloPage.valueOf("BLUEPRINT"));
        Client.type("a");
    }

    private static GuiClickable labelled(GuiElement parent, String text) {
        // Picks the first clickable under parent whose drawn strings contain text exactly. A
        // missing label throws from orElseThrow, so the test fails at the lookup rather than at a
        // later assertion.
        return Gui.find(parent, GuiClickable.class).stream().filter(element -> Gui.strings(element).contains(text)).findFirst().orElseThrow();
    }

    private void item(String name) {
        // Items are matched by lang key: for example, "modular_bow" looks for a clickable drawing
        // tetra.holo.craft.modular_bow.
        click(labelled(Gui.find(page, IGuiModularItemList.class).get(0), "tetra.holo.craft." + name));
    }

    /** The module list's button of the slot (its key while empty, else its module's name). */
    private void slot(String slot) {
        click(labelled(Gui.find(page, GuiModuleList.class).get(0), slot));
    }

    private List<String> schematics() {
        // Keys come back in the list's on-screen order, so assertEquals on this list also checks
        // ordering.
        return Gui.find(Gui.find(page, IGuiSchematicList.class).get(0), GuiSchematicListItem.class).stream()
                .map(item -> item.getSchematic().getKey()).toList();
    }

    private void schematic(String key) {
        click(Gui.find(page, GuiSchematicListItem.class).stream().filter(item -> item.getSchematic().getKey().equals(key)).findFirst().orElseThrow());
    }

    private IGuiSchematicDetail detail() {
        return Gui.find(page, IGuiSchematicDetail.class).get(0);
    }

    /** The material entry of the material list that shows the item. */
    private GuiClickable material(ItemStack shown) {
        // Entries are matched by Item alone, so the count and tags of the passed stack are
        // ignored. GuiItems that hold no stack are skipped.
        return Gui.find(Gui.find(detail(), IHoloMaterialListGui.class).get(0), GuiClickable.class).stream()
                .filter(entry -> entry.getChildren(GuiItem.class).stream().anyMatch(item -> item.getItem() != null && item.getItem().m_41720_() == shown.m_41720_()))
                .findFirst().orElseThrow();
    }

    /** The items of the material list's entries shown. */
    private List<Item> materials() {
        // Hidden items are dropped, so after a filter or search only what is still shown counts;
        // order follows the list.
        return Gui.find(Gui.find(detail(), IHoloMaterialListGui.class).get(0), GuiItem.class).stream()
                .filter(item -> item.isVisible() && item.getItem() != null).map(item -> item.getItem().m_41720_()).toList();
    }

    /** The stack the page shows: the preview, else the planned item. */
    private CompoundTag shown() {
        // Only the page's direct GuiItem children are searched, and the first one is read.
        return page.getChildren(GuiItem.class).get(0).getItem().m_41783_();
    }

    /** A stave (one material slot: its variant), then a riser grip (two: a material each), chained on the bow. */
    private void planStaveAndGrip() {
        item("modular_bow");
        slot("bow/stave");
        schematic("bow/basic_stave");
        // Picking the first variant puts the stave into the planned item before the riser slot is
        // opened, so the grip is planned on top of it.
        click(Gui.find(detail(), HoloVariantItemGui.class).get(0));
        slot("bow/riser");
        schematic("bow/riser_grip");
        // The grip schematic's first schema slot opens its material list; the material chosen next
        // ends up as the grip_material value asserted later.
        click(Gui.find(detail(), ISchemaSlotGui.class).get(0));
        click(material(new ItemStack(Items.f_42417_)));
    }

    @Test
    void theItemsTabListsModularItemsAndADynamicItemPerArchetypeWithSlots() {
        List<String> items = Gui.strings(Gui.find(page, IGuiModularItemList.class).get(0)).stream().filter(s -> s.startsWith("tetra.holo.craft.")).toList();
        // Exactly these three, in this order, so an added or reordered item fails the test.
        assertEquals(List.of("tetra.holo.craft.dynamic_tool", "tetra.holo.craft.modular_bow", "tetra.holo.craft.modular_double"), items);
        item("dynamic_tool");
        // dynamic_tool plans a stack with archetype sling, whose single slot button is
        // sling/pouch.
        assertEquals("sling", shown().m_128461_("archetype"));
        assertEquals(List.of("sling/pouch"), Gui.find(page, GuiModuleList.class).get(0).getChildren(GuiButton.class).stream().map(GuiButton::getText).toList());
    }

    @Test
    void aSlotListsItsSchematicsByTypeAnEmptyOneWithoutImprovementsAndTheFilterNarrowsThem() {
        item("modular_bow");
        slot("bow/string");
        // With no string planned, only the base schematic is offered.
        assertEquals(List.of("bow/basic_string"), schematics());
        schematic("bow/basic_string");
        click(Gui.find(detail(), HoloVariantItemGui.class).get(0));
        slot("bow/string");
        // Once bow/basic_string is planned, reopening the slot also lists the improvement
        // bow/string_wax.
        assertEquals(List.of("bow/basic_string", "bow/string_wax"), schematics());
        IHoloSchematicFilterButton filter = Gui.find(page, IHoloSchematicFilterButton.class).get(0);
        // One click opens the filter's options; the option is then found among the filter's own
        // labels and clicked.
        click(filter);
        click(labelled(filter, "Improvements"));
        assertEquals(List.of("bow/string_wax"), schematics());
        click(filter);
        // The filter is set back to All before the test ends.
        click(labelled(filter, "All"));
    }

    @Test
    void aVariantOrAMaterialPerSlotPreviewsTheUpgradeAndUpgradesChain() {
        planStaveAndGrip();
        // Each key comes from a different step of planStaveAndGrip: the stave variant, the riser
        // schematic's module, and the first slot's material. Finding all three on one stack shows
        // the upgrades chained.
        assertEquals("bow/basic_stave", shown().m_128461_("bow/stave"));
        assertEquals("bow/grip", shown().m_128461_("bow/riser"));
        assertEquals("grip/gold", shown().m_128461_("bow/grip_material"));
    }

    // R over the variant's materials, no variant picked yet, asks JEI for nothing
    @Test
    void rOverTheMaterialsOfNoPickedVariantAsksForNothing() {
        item("modular_bow");
        slot("bow/stave");
        schematic("bow/basic_stave");
        hover(Gui.find(detail(), GuiItemRolling.class).get(0));
        // Counting shownFoci before and after pressing R proves that no JEI request was added.
        int asked = JeiRuntime.INSTANCE.shownFoci.size();
        press(GLFW.GLFW_KEY_R);
        assertEquals(asked, JeiRuntime.INSTANCE.shownFoci.size());
    }

    // A leading "#" searches the materials' categories; an "s" goes to the search, not the sorter
    @Test
    void aHashSearchesTheMaterialsCategories() {
        item("modular_bow");
        slot("bow/riser");
        schematic("bow/riser_grip");
        click(Gui.find(detail(), ISchemaSlotGui.class).get(0));
        click(Gui.find(Gui.find(detail(), IHoloMaterialListGui.class).get(0), HoloFilterButton.class).get(0));
        Client.type("#gem");
        assertEquals(List.of(), materials());
        // Three backspaces keep the leading #, turning #gem into #metal.
        for (int i = 0; i < 3; i++) press(GLFW.GLFW_KEY_BACKSPACE);
        Client.type("metal");
        assertEquals(List.of(Items.f_42417_), materials());
        // Six backspaces clear "#metal" entirely, so attack_speed is a plain search, and it still
        // finds the same material.
        for (int i = 0; i < 6; i++) press(GLFW.GLFW_KEY_BACKSPACE);
        Client.type("attack_speed");
        assertEquals(List.of(Items.f_42417_), materials());
        for (int i = 0; i < 12; i++) press(GLFW.GLFW_KEY_BACKSPACE);
        Client.type("ll");
        assertEquals(List.of(), materials());
        for (int i = 0; i < 2; i++) press(GLFW.GLFW_KEY_BACKSPACE);
        press(GLFW.GLFW_KEY_ENTER);
    }

    // A module whose variant data gives attributes shows the bars of those it changes, its multipliers laid on the player's base too
    @Test
    void aPlannedModuleShowsTheBarsOfTheAttributesItsVariantDataChanges() {
        planStaveAndGrip();
        // Text drawn in one frame is read in the "base -> planned" form: attack damage 1.00 ->
        // 4.95, attack speed 4.00 -> 3.60.
        assertEquals(List.of("attribute.name.generic.attack_damage 1.00 -> 4.95", "attribute.name.generic.attack_speed 4.00 -> 3.60"),
                Client.render(0).drawn.stream().filter(text -> text.startsWith("attribute.name.")).toList());
    }

    @Test
    void theTweakTabPreviewsATweakAndAppliesNothingAndShowsAMinorModulesOwnTweaks() {
        // A grip bar is added to the static bar list so that the tweak's effect on grip is drawn.
        // The finally block removes it because that list outlives this test.
        GuiStatBar grip = new GuiStatBar(0, 0, 59, "tetra.stats.grip", 0, 10, false, new StatGetterEffectLevel(ItemEffect.get("grip")), null, null);
        WorkbenchStatsGui.bars.add(grip);
        try {
            planStaveAndGrip();
            slot("bow/riser");
            // Typing d brings up the tweak controls checked next.
            Client.type("d");
            GuiTweakControls tweaks = Gui.find(page, GuiTweakControls.class).get(0);
            assertTrue(tweaks.isVisible());
            click(labelled(tweaks, "+"));
            // The "+" raises the preview from 1.00 to 2.00, yet after apply the planned stack
            // still lacks bow/grip:wrap, so the tweak stays a preview.
            assertTrue(Client.render(0).drawn.contains("Grip 1.00 -> 2.00"));
            click(labelled(tweaks, "apply"));
            assertFalse(shown().m_128441_("bow/grip:wrap"));
            slot("bow/string");
            schematic("bow/basic_string");
            click(Gui.find(detail(), HoloVariantItemGui.class).get(0));
            slot("bow/string");
            Client.type("d");
            // On the string, the controls list only that module's own tweak, twist, and not the
            // grip's.
            assertEquals(List.of("twist", "-", "+", "apply"), Gui.strings(tweaks));
        } finally {
            WorkbenchStatsGui.bars.remove(grip);
        }
    }

    @Test
    void aMajorModuleShowsItsSynergyAndAspectsAMinorOneDoesNot() {
        item("modular_bow");
        slot("bow/string");
        schematic("bow/basic_string");
        click(Gui.find(detail(), HoloVariantItemGui.class).get(0));
        slot("bow/stave");
        GuiSynergyIndicator synergy = Gui.find(page, GuiSynergyIndicator.class).get(0);
        AspectIconGui aspects = Gui.find(page, AspectIconGui.class).get(0);
        // The synergy indicator and aspect icons are shared elements toggled per slot: hidden
        // while the stave is unplanned, shown once it is planned, then hidden again for the
        // string.
        assertFalse(synergy.isVisible() || aspects.isVisible());
        schematic("bow/basic_stave");
        click(Gui.find(detail(), HoloVariantItemGui.class).get(0));
        slot("bow/stave");
        assertTrue(synergy.isVisible() && aspects.isVisible());
        // The string slot is now found by its variant's name, since the slot is no longer empty.
        slot("tetra.variant.basic_string/linen");
        assertFalse(synergy.isVisible() || aspects.isVisible());
    }

    @Test
    void theStageFiltersOfTheMaterialListKeepOnlyStageMaterials() {
        item("modular_bow");
        slot("bow/riser");
        schematic("bow/riser_grip");
        click(Gui.find(detail(), ISchemaSlotGui.class).get(0));
        IHoloVariantFilterButton stages = Gui.find(Gui.find(detail(), IHoloMaterialListGui.class).get(0), IHoloVariantFilterButton.class).get(0);
        click(stages);
        // Elements 1 to 5 of the dropdown's strings are its options.
        assertEquals(List.of("Choose", "All", "Stage 1", "Stage 2", "Stage 3"), Gui.strings(stages).subList(1, 6));
        click(labelled(stages, "Stage 1"));
        // Stage 1 drops the material planStaveAndGrip uses from the first slot's list.
        assertFalse(materials().contains(Items.f_42417_));
        click(Gui.find(detail(), ISchemaSlotGui.class).get(1));
        // The second slot's list still offers f_42686_ while Stage 1 is on, and that material is
        // picked.
        click(material(new ItemStack(Items.f_42686_)));
        click(stages);
        click(labelled(stages, "All"));
    }
}
