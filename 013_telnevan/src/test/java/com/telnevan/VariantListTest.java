/*
 * Tests the holosphere variant list's search, its stage filter and the filter manager. Probe is a
 * ModularItem whose every stack reports fixed effects and module attributes. This gives three
 * previews that differ only in one effect, one attribute with its operation, a name, a category
 * and a material. list() feeds the three to a fresh HoloVariantListGui, and each test narrows what
 * it shows and compares the result with the previews by equality.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.telnevan.gui.holo.variant.IHoloVariantSortButton;
import com.telnevan.util.IVariantFilter;
import com.telnevan.util.IVariantFilterManager;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantListGui;
import se.mickelus.tetra.module.schematic.OutcomePreview;

class VariantListTest extends TelnevanGame {
    /** A modular item whose stacks all have the given effects and module attributes. */
    private static class Probe extends ModularItem {
        /**
         * Returned unchanged for every stack.
         */
        private final Collection<ItemEffect> effects;
        private final Multimap<Attribute, AttributeModifier> attributes = ArrayListMultimap.create();

        Probe(Collection<ItemEffect> effects, Attribute attribute, AttributeModifier.Operation operation) {
            super(new Item.Properties());
            this.effects = effects;
            // With a null attribute the multimap stays empty, as for DRAWN; otherwise it holds one
            // modifier of amount 1, with the given operation, under a random UUID.
            if (attribute != null) attributes.put(attribute, new AttributeModifier(UUID.randomUUID(), "probe", 1, operation));
        }

        @Override
        public Collection<ItemEffect> getEffects(ItemStack itemStack) {
            return effects;
        }

        @Override
        public Multimap<Attribute, AttributeModifier> getModuleAttributes(ItemStack itemStack) {
            return attributes;
        }
    }

    /**
     * Found by the search for draw through its single effect; it has no attributes.
     */
    private static final OutcomePreview DRAWN = preview("basic_stave/yew", "Yew Stave", "wood",
            new Probe(List.of(ItemEffect.get("draw")), null, null), new ItemStack(Items.f_42686_));
    /**
     * Has no effects; found by attack_damage through its single additive attribute modifier.
     */
    private static final OutcomePreview SHARP = preview("basic_stave/oak", "Oak Stave", "wood",
            new Probe(List.of(), Attributes.f_22281_, AttributeModifier.Operation.ADDITION), new ItemStack(Items.f_42388_));
    /**
     * Its MULTIPLY_TOTAL modifier is what "total multiplier" matches, and its fabric category is
     * what #fab matches; its material is the empty stack, which stage 1 rejects.
     */
    private static final OutcomePreview PLAIN = preview("basic_string/linen", "Linen", "fabric",
            new Probe(List.of(), Attributes.f_22283_, AttributeModifier.Operation.MULTIPLY_TOTAL), ItemStack.f_41583_);

    private static OutcomePreview preview(String variant, String name, String category, Item item, ItemStack material) {
        // All three previews share the schematic key bow/basic_stave and level 0, each with one
        // material.
        return new OutcomePreview("bow/basic_stave", variant, name, category, 0, new ItemStack(item), new ItemStack[] {material});
    }

    private static HoloVariantListGui list() {
        // Placed at y 20 and 200 wide; all three callbacks are no-ops.
        HoloVariantListGui list = new HoloVariantListGui(0, 20, 200, preview -> {}, preview -> {}, preview -> {});
        list.update(new OutcomePreview[] {DRAWN, SHARP, PLAIN});
        return list;
    }

    @Test
    void theSearchMatchesEffectsAttributesOperationsAndNames() {
        HoloVariantListGui list = list();
        // Unfiltered, all three show in the order given to update.
        assertEquals(List.of(DRAWN, SHARP, PLAIN), list.getShownPreviews());
        list.setFilter("draw");
        assertEquals(List.of(DRAWN), list.getShownPreviews());
        list.setFilter("attack_damage");
        assertEquals(List.of(SHARP), list.getShownPreviews());
        list.setFilter("total multiplier");
        assertEquals(List.of(PLAIN), list.getShownPreviews());
        // ll occurs in none of the names Yew Stave, Oak Stave or Linen, nor in anything else the
        // list searches, so nothing is shown.
        list.setFilter("ll");
        assertEquals(List.of(), list.getShownPreviews());
        list.setFilter("linen");
        assertEquals(List.of(PLAIN), list.getShownPreviews());
        // A leading # searches the category: fab matches the start of fabric.
        list.setFilter("#fab");
        assertEquals(List.of(PLAIN), list.getShownPreviews());
    }

    @Test
    void theStageFilterChosenInTheListsPopoverHidesVariantsWithoutAStageMaterial() {
        HoloVariantListGui list = list();
        IHoloVariantSortButton button = Gui.find(list, IHoloVariantSortButton.class).get(0);
        // Clicking the sort button opens its popover; the Stage 1 entry is then found by its text
        // alone.
        Gui.click(list, button);
        GuiClickable stage1 = Gui.find(list, GuiClickable.class).stream()
                .filter(item -> Gui.strings(item).equals(List.of("Stage 1"))).findFirst().orElseThrow();
        Gui.click(list, stage1);
        // Stage 1 keeps DRAWN alone. PLAIN's material is the empty stack, which stage 1 rejects as
        // checked in the last test, and SHARP's material does not pass either.
        assertEquals(List.of(DRAWN), list.getShownPreviews());
        // The button shows the chosen filter in brackets after its prefix.
        assertEquals("当前选择：§7[Stage 1]", Gui.find(button, GuiString.class).get(0).getString());
    }

    @Test
    void filtersAreOrderedByIndexAndRemovedByName() {
        IVariantFilterManager manager = new IVariantFilterManager();
        // Index 1000 places the new filter ahead of the built-in all and stage filters.
        manager.registerFilter(preview -> true, "telnevan.test.first", 1000);
        assertEquals(List.of("telnevan.test.first", "telnevan.filter.all", "telnevan.filter.stage1", "telnevan.filter.stage2",
                "telnevan.filter.stage3"), manager.getFilters().stream().map(filter -> filter.name).toList());
        manager.removeFilter("telnevan.test.first");
        // Once it is removed by name, NONE is first again, which puts stage 1 at position 1.
        assertEquals(IVariantFilter.NONE, manager.getFilters().get(0));
        IVariantFilter stage1 = manager.getFilters().get(1);
        assertEquals(true, stage1.shouldShowMaterial(new ItemStack(Items.f_42686_)));
        assertEquals(false, stage1.shouldShowMaterial(ItemStack.f_41583_));
        // A preview with a null material array is not shown by stage 1.
        assertEquals(false, stage1.shouldShow(new OutcomePreview(null, "x", "x", "x", 0, ItemStack.f_41583_, null)));
    }
}
