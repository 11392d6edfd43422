// Stand-in for Tetra's GuiStats: the stock stat bars of the stats screens that the parts change.
package se.mickelus.tetra.gui.stats;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterInteger;

public class GuiStats {
    public static final GuiStatBar throwable = new GuiStatBar(0, 0, 59, "tetra.stats.throwable", 0, 300, false,
            new StatGetterEffectEfficiency(ItemEffect.throwable, 100), LabelGetterBasic.integerLabel,
            new TooltipGetterInteger("tetra.stats.throwable.tooltip", new StatGetterEffectEfficiency(ItemEffect.throwable, 100)));
    public static final IStatGetter piercingGetter = new StatGetterEffectLevel(ItemEffect.get("piercing"), 1);
    public static final GuiStatBar piercing = new GuiStatBar(0, 0, 59, "tetra.stats.piercing", 0, 10, true, piercingGetter,
            LabelGetterBasic.integerLabel, new TooltipGetterInteger("tetra.stats.piercing.tooltip", piercingGetter));
    public static final GuiStatBar multishot = new GuiStatBar(0, 0, 59, "tetra.stats.multishot", 0, 12, true,
            new StatGetterEffectLevel(ItemEffect.multishot, 1), LabelGetterBasic.integerLabel,
            new TooltipGetterInteger("tetra.stats.multishot.tooltip", new StatGetterEffectLevel(ItemEffect.multishot, 1)));
    public static final GuiStatBar ricochet = new GuiStatBar(0, 0, 59, "tetra.stats.ricochet", 0, 12, true,
            new StatGetterEffectLevel(ItemEffect.ricochet, 1), LabelGetterBasic.integerLabel,
            new TooltipGetterInteger("tetra.stats.ricochet.tooltip", new StatGetterEffectLevel(ItemEffect.ricochet, 1)));
}
