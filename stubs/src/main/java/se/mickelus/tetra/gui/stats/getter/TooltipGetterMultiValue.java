// Stand-in for Tetra's TooltipGetterMultiValue: a tooltip of several formatted stats (no caller reads its localization key).
package se.mickelus.tetra.gui.stats.getter;

public class TooltipGetterMultiValue implements ITooltipGetter {
    public final IStatGetter[] statGetters;
    public final IStatFormat[] formatters;

    public TooltipGetterMultiValue(String localizationKey, IStatGetter[] statGetters, IStatFormat[] formatters) {
        this.statGetters = statGetters;
        this.formatters = formatters;
    }
}
