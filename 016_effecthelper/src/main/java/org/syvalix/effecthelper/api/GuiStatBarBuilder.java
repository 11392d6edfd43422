/*
 * Builds a Tetra GuiStatBar for one ItemEffect through chained setters, each of which returns the
 * builder. When build is called, it fills in a level-based stat getter and an integer tooltip for
 * anything left unset, then takes the bar's name from MyUtil.getNameKey. Tooltip helpers read
 * their translation key from MyUtil.getTooltipKey for the same effect.
 */
package org.syvalix.effecthelper.api;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.StatsHelper;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.ILabelGetter;
import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterInteger;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterMultiValue;

public class GuiStatBarBuilder {
    public ItemEffect effect;
    /**
     * The bar's default range is 0 to 100 unless setMin or setMax change it.
     */
    public int min = 0, max = 100;
    public boolean segmented = false, split = false, inverted = false;

    /**
     * Integer label by default; setBadLabelGetter replaces it with the inverted integer label.
     */
    public ILabelGetter labelGetter = LabelGetterBasic.integerLabel;
    /**
     * Left null until it is set or until build supplies a default.
     */
    public ITooltipGetter tooltipGetter;
    public IStatGetter statGetter;
    public GuiStatBarBuilder(ItemEffect effect) {
        this.effect = effect;
    }

    public GuiStatBarBuilder setMin(int min) { this.min = min; return this;}
    public GuiStatBarBuilder setMax(int max) { this.max = max; return this;}
    public GuiStatBarBuilder setSegmented(boolean segmented) { this.segmented = segmented; return this;}
    public GuiStatBarBuilder setSplit(boolean split) { this.split = split; return this;}
    public GuiStatBarBuilder setInverted(boolean inverted) { this.inverted = inverted; return this;}
    public GuiStatBarBuilder setLabelGetter(ILabelGetter labelGetter) {
        this.labelGetter = labelGetter;
        return this;
    }
    public GuiStatBarBuilder setBadLabelGetter() {
        return setLabelGetter(LabelGetterBasic.integerLabelInverted);
    }
    public GuiStatBarBuilder setTooltipGetter(ITooltipGetter tooltipGetter) {
        this.tooltipGetter = tooltipGetter;
        return this;
    }
    /**
     * The given getter feeds only the tooltip and does not change the statGetter the bar itself
     * shows.
     */
    public GuiStatBarBuilder setTooltipGetterInteger(IStatGetter statGetter) {
        return setTooltipGetter(new TooltipGetterInteger(MyUtil.getTooltipKey(effect), statGetter));
    }
    /**
     * Shows effect level and efficiency, both with no decimals, under the effect's tooltip key.
     */
    public GuiStatBarBuilder setTooltipGetterMulti() {
        return setTooltipGetterMulti(
                StatsHelper.withStats(new StatGetterEffectLevel(effect), new StatGetterEffectEfficiency(effect)),
                StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.noDecimal)
        );
    }
    public GuiStatBarBuilder setTooltipGetterMulti(IStatGetter[] statGetters, IStatFormat[] formatters) {
        return setTooltipGetter(new TooltipGetterMultiValue(MyUtil.getTooltipKey(effect), statGetters, formatters));
    }
    public GuiStatBarBuilder setStatGetter(IStatGetter statGetter) {
        this.statGetter = statGetter;
        return this;
    }
    public GuiStatBar build() {
        // The statGetter default must come first, because the tooltip default reads it. Defaults
        // are written back into the fields, so a second build reuses them.
        if(statGetter == null) statGetter = new StatGetterEffectLevel(effect);
        if(tooltipGetter == null) tooltipGetter = new TooltipGetterInteger(MyUtil.getTooltipKey(effect), statGetter);

        // The name key has the form "tetra.stats." followed by the effect key.
        return new GuiStatBar(0, 0, 59,
                MyUtil.getNameKey(effect),
                min, max,
                segmented,
                split,
                inverted,
                statGetter,
                labelGetter,
                tooltipGetter
        );
    }


}
