/*
 * Reads Tetra's workbench and holosphere stat bars for test spears and checks their values,
 * tooltips and indicators. It covers the new recycle, critical point, charging acceleration and
 * percent throw damage bars, the reworked throwable bar, and the piercing, multishot and ricochet
 * bars.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.GuiStats;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.bar.GuiStatIndicator;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

/** The stat bars the part adds to Tetra's workbench and holosphere, and the stock bars it reworks. */
class StatsTest extends JoinedPlayer {
    private static GuiStatBar bar(String label) {
        // Finds the workbench bar by its label key, and throws if no bar has that label.
        return WorkbenchStatsGui.bars.stream().filter(b -> b.label.equals(label)).findFirst().orElseThrow();
    }

    @Test
    void theNewBarsShowTheirEffectsOnBothStatsScreens() {
        ItemStack stack = spear(EffectGuiStats.recycle, 8, 2, EffectGuiStats.criticalpoint, 2, 0, EffectGuiStats.chargingacceleration, 1, 25);
        GuiStatBar recycle = bar("tetra.stats.recycle");
        assertTrue(HoloStatsGui.bars.contains(recycle));
        // The bar shows the effect's level, 8. The tooltip gives the level as blocks and the
        // efficiency as the recall limit.
        assertEquals(8, recycle.statGetter.getValue(player, stack));
        assertEquals("Press R to recall your thrown items within 8.0 blocks, each while recalled no more than 2.0 times",
                recycle.tooltipGetter.getTooltipBase(player, stack));
        assertEquals("A throw that hits at or above the target's eyes deals 200% more damage",
                bar("tetra.stats.criticalpoint").tooltipGetter.getTooltipBase(player, stack));
        // This bar shows the efficiency, 25, not the level.
        assertEquals(25, bar("tetra.stats.chargingacceleration").statGetter.getValue(player, stack));
        assertTrue(HoloStatsGui.bars.contains(bar("tetra.stats.throwDMGAddP")));
    }

    @Test
    void theThrowableBarBecomesTheThrowWithItsDamageChargeTimeAndIndicators() {
        ItemStack stack = spear(EffectGuiStats.inkblade, 2, 5);
        assertEquals("tetra.stats.tfj_throw", GuiStats.throwable.label);
        // A throw efficiency of 1.5 is shown as 150.
        assertEquals(150, GuiStats.throwable.statGetter.getValue(player, stack), 1e-4);
        // The expected damage repeats the throw formula with attack 6 and ability damage 4,
        // printed to one decimal as the tooltip prints it.
        assertEquals("Charge for 0.5 s to throw for " + String.format(Locale.ROOT, "%.1f", 1.5 * (0.3 * 7 + 10)) + " damage (150% throw efficiency)",
                GuiStats.throwable.tooltipGetter.getTooltipBase(player, stack));
        // The reworked bar carries 11 indicators, and inkblade is one of them.
        assertEquals(11, GuiStats.throwable.indicators.length);
        GuiStatIndicator inkblade = Arrays.stream(GuiStats.throwable.indicators).filter(i -> i.label.equals("tetra.stats.inkblade")).findFirst().orElseThrow();
        assertTrue(inkblade.isActive(player, stack));
        // Level 2 and efficiency 5 give 20 + 2 × 5 = 30 ticks.
        assertEquals("Inkblade 2: a hit blinds the target for 20 + 2 × 5 = 30 ticks", inkblade.tooltipGetter.getTooltipBase(player, stack));
    }

    @Test
    void piercingCountsTheEnchantmentAndMultishotAndRicochetGetTheirIndicators() {
        ItemStack stack = spear(ItemEffect.get("piercing"), 2, 0);
        stack.m_41663_(Enchantments.f_44961_, 3);
        // Effect level 2 plus the enchantment's level 3 gives 5.
        assertEquals(5, GuiStats.piercing.statGetter.getValue(player, stack));
        assertEquals(List.of("tetra.stats.throwing_multishot"), Arrays.stream(GuiStats.multishot.indicators).map(i -> i.label).toList());
        // Ricochet gets exactly the three unlimited tiers as indicators, in this order.
        assertEquals(List.of("tetra.stats.ricochetunlimitedI", "tetra.stats.ricochetunlimitedII", "tetra.stats.ricochetunlimitedIII"),
                Arrays.stream(GuiStats.ricochet.indicators).map(i -> i.label).toList());
    }
}
