/*
 * Tests that the workbench and holosphere stats screens carry one attribute bar per registered
 * attribute, in registry order. Also tests that a bar's tooltip reports the player's base value
 * plus the summed amounts of the inspected item. The helper bar looks a bar up by its label in
 * WorkbenchStatsGui's static bar list, which both tests read.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.telnevan.gui.holo.statbar.GuiStatBarAttribute;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.syvalix.extraholopage.api.StatBarShowManager;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

class AttributeStatBarTest extends TelnevanGame {
    /** A bow whose modules' variant data give attack damage: +2, +50% of base, +10% and +20% of total. */
    private static ItemStack sharp() {
        ItemStack bow = bowWith("bow/riser", "bow/grip", "grip/gold");
        bow.m_41783_().m_128359_("bow/string", "bow/basic_string");
        return bow;
    }

    private static GuiStatBarAttribute bar(Attribute attribute) {
        return (GuiStatBarAttribute) WorkbenchStatsGui.bars.stream().filter(bar -> bar.label.equals(attribute.m_22087_())).findFirst().orElseThrow();
    }

    @Test
    void everyRegisteredAttributeHasABarInBothStatsScreensWithTheItemsAmountsInItsTooltip() {
        List<String> attributes = ForgeRegistries.ATTRIBUTES.getValues().stream().map(Attribute::m_22087_).toList();
        List<GuiStatBarAttribute> bars = WorkbenchStatsGui.bars.stream().filter(GuiStatBarAttribute.class::isInstance).map(GuiStatBarAttribute.class::cast).toList();
        // Comparing whole lists checks count and order, not just membership, against the
        // registry's iteration.
        assertEquals(attributes, bars.stream().map(bar -> bar.label).toList());
        assertTrue(HoloStatsGui.bars.containsAll(bars));
        assertTrue(StatBarShowManager.getInstance().getGroup("curios_and_weapon_blacklist").containsAll(attributes));

        HoloStatsGui holoStats = new HoloStatsGui(0, 0);
        holoStats.update(client, sharp(), null, null);
        assertTrue(Gui.find(holoStats, GuiStatBarAttribute.class).contains(bar(Attributes.f_22281_)));
        // The "+32% of total" is the two total multipliers compounding: 1.10 × 1.20 = 1.32, while
        // the +50% of base stands on its own.
        assertEquals("attribute.name.generic.attack_damage: player base 1.00, items +2.00, +50% of base, +32% of total",
                bar(Attributes.f_22281_).tooltipGetter.getTooltipBase(client, sharp()));
    }

    @Test
    void anItemWithoutTheAttributeShowsNoneOfThePreviousItemsAmounts() {
        GuiStatBarAttribute damage = bar(Attributes.f_22281_);
        // This first call's result is thrown away. It only leaves behind whatever state the sharp
        // bow produces, so the next assertion shows that none of its +2.00 or percentages carry
        // over to an item without the attribute.
        damage.tooltipGetter.getTooltipBase(client, sharp());
        assertEquals("attribute.name.generic.attack_damage: player base 1.00, items +0.00, +0% of base, +0% of total",
                damage.tooltipGetter.getTooltipBase(client, bowWith("bow/stave", "bow/basic_stave", "basic_stave/oak")));
    }
}
