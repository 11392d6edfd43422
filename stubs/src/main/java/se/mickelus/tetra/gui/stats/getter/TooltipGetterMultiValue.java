// Stand-in for Tetra's TooltipGetterMultiValue: a tooltip of several formatted stats.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TooltipGetterMultiValue implements ITooltipGetter {
    public final IStatGetter[] statGetters;
    public final IStatFormat[] formatters;

    private final String localizationKey;

    public TooltipGetterMultiValue(String localizationKey, IStatGetter[] statGetters, IStatFormat[] formatters) {
        this.localizationKey = localizationKey;
        this.statGetters = statGetters;
        this.formatters = formatters;
    }

    /** The text with each stat in its format. */
    @Override
    public String getTooltipBase(Player player, ItemStack itemStack) {
        Object[] values = new Object[statGetters.length];
        for (int i = 0; i < values.length; i++) values[i] = formatters[i].get(statGetters[i].getValue(player, itemStack));
        return I18n.m_118938_(localizationKey, values);
    }
}
