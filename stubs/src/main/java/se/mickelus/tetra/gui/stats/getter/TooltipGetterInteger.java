// Stand-in for Tetra's TooltipGetterInteger: a tooltip from a localization key and one stat.
package se.mickelus.tetra.gui.stats.getter;

public class TooltipGetterInteger implements ITooltipGetter {
    public final String localizationKey;
    public final IStatGetter statGetter;

    public TooltipGetterInteger(String localizationKey, IStatGetter statGetter) {
        this.localizationKey = localizationKey;
        this.statGetter = statGetter;
    }
}
