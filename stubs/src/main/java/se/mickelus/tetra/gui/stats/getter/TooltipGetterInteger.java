// Stand-in for Tetra's TooltipGetterInteger: a tooltip from a localization key and one stat.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TooltipGetterInteger implements ITooltipGetter {
    public final String localizationKey;
    public final IStatGetter statGetter;

    public TooltipGetterInteger(String localizationKey, IStatGetter statGetter) {
        this.localizationKey = localizationKey;
        this.statGetter = statGetter;
    }

    /** The text with the stat as a whole number. */
    @Override
    public String getTooltipBase(Player player, ItemStack itemStack) {
        return I18n.m_118938_(localizationKey, String.format("%d", (int) statGetter.getValue(player, itemStack)));
    }
}
