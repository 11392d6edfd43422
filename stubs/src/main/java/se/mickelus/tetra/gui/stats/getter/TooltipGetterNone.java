// Stand-in for Tetra's TooltipGetterNone: a tooltip that is only its translated text.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TooltipGetterNone implements ITooltipGetter {
    private final String localizationKey;

    public TooltipGetterNone(String localizationKey) {
        this.localizationKey = localizationKey;
    }

    @Override
    public String getTooltipBase(Player player, ItemStack itemStack) {
        return I18n.m_118938_(localizationKey);
    }
}
