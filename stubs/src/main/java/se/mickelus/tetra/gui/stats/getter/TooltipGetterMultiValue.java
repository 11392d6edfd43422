// Stand-in for Tetra's TooltipGetterMultiValue: a tooltip from a localization key and several formatted stats.
package se.mickelus.tetra.gui.stats.getter;

public class TooltipGetterMultiValue implements ITooltipGetter {
    public final String localizationKey;
    public final IStatGetter[] statGetters;
    public final IStatFormat[] formatters;

    public TooltipGetterMultiValue(String localizationKey, IStatGetter[] statGetters, IStatFormat[] formatters) {
        this.localizationKey = localizationKey;
        this.statGetters = statGetters;
        this.formatters = formatters;
    }
}
