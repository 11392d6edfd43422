package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.telnevan.gui.holo.statbar.GuiStatBarAttribute;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.syvalix.extraholopage.api.StatBarShowManager;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

class AttributeStatBarTest extends TelnevanGame {
    /** A modular item whose modules give attack damage: +2, +50% of base, +10% and +20% of total. */
    private static final ModularItem SHARP = new ModularItem(new Item.Properties()) {
        @Override
        public Multimap<Attribute, AttributeModifier> getModuleAttributes(ItemStack itemStack) {
            Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
            modifiers.put(Attributes.f_22281_, new AttributeModifier(UUID.randomUUID(), "edge", 2, Operation.ADDITION));
            modifiers.put(Attributes.f_22281_, new AttributeModifier(UUID.randomUUID(), "edge", 0.5, Operation.MULTIPLY_BASE));
            modifiers.put(Attributes.f_22281_, new AttributeModifier(UUID.randomUUID(), "edge", 0.1, Operation.MULTIPLY_TOTAL));
            modifiers.put(Attributes.f_22281_, new AttributeModifier(UUID.randomUUID(), "edge", 0.2, Operation.MULTIPLY_TOTAL));
            return modifiers;
        }
    };

    private static GuiStatBarAttribute bar(Attribute attribute) {
        return (GuiStatBarAttribute) WorkbenchStatsGui.bars.stream().filter(bar -> bar.label.equals(attribute.m_22087_())).findFirst().orElseThrow();
    }

    // job 28
    @Test
    void everyRegisteredAttributeHasABarInBothStatsScreensWithTheItemsAmountsInItsTooltip() {
        List<String> attributes = ForgeRegistries.ATTRIBUTES.getValues().stream().map(Attribute::m_22087_).toList();
        List<GuiStatBarAttribute> bars = WorkbenchStatsGui.bars.stream().filter(GuiStatBarAttribute.class::isInstance).map(GuiStatBarAttribute.class::cast).toList();
        assertEquals(attributes, bars.stream().map(bar -> bar.label).toList());
        assertTrue(HoloStatsGui.bars.containsAll(bars));
        assertTrue(StatBarShowManager.getInstance().getGroup("curios_and_weapon_blacklist").containsAll(attributes));

        HoloStatsGui holoStats = new HoloStatsGui(0, 0);
        holoStats.update(client, new ItemStack(SHARP), null, null);
        assertTrue(Gui.find(holoStats, GuiStatBarAttribute.class).contains(bar(Attributes.f_22281_)));
        assertEquals("attribute.name.generic.attack_damage: player base 1.00, items +2.00, +50% of base, +32% of total",
                bar(Attributes.f_22281_).tooltipGetter.getTooltipBase(client, new ItemStack(SHARP)));
    }

    @Test
    void anItemWithoutTheAttributeShowsNoneOfThePreviousItemsAmounts() {
        GuiStatBarAttribute damage = bar(Attributes.f_22281_);
        damage.tooltipGetter.getTooltipBase(client, new ItemStack(SHARP));
        assertEquals("attribute.name.generic.attack_damage: player base 1.00, items +0.00, +0% of base, +0% of total",
                damage.tooltipGetter.getTooltipBase(client, new ItemStack(new ModularItem(new Item.Properties()))));
    }
}
