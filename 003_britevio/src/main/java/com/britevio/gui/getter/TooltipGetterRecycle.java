/*
 * Builds the tooltip text for the recycle effect in tetra's stat GUI by filling a localized
 * template with the recycle key binding's display name, the item's recycle level and its recycle
 * efficiency. Both stat getters are static, so they are created once and shared by every tooltip
 * request.
 */
package com.britevio.gui.getter;

import com.britevio.IKeyMappingHandler;
import com.britevio.effect.bar.EffectGuiStats;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;

@ParametersAreNonnullByDefault
public class TooltipGetterRecycle implements ITooltipGetter {
    private static final IStatGetter efficiencyGetter = new StatGetterEffectEfficiency(EffectGuiStats.recycle, 1);
    private static final IStatGetter levelGetter = new StatGetterEffectLevel(EffectGuiStats.recycle, 1);

    @Override
    public String getTooltipBase(Player player, ItemStack itemStack) {
        // The template receives its arguments in this order: key binding text first, then level,
        // then efficiency, so reordering them shifts which value fills which placeholder.
        return I18n.m_118938_("tetra.stats.recycle.tooltip",
                IKeyMappingHandler.recycle.m_90863_().getString(),
                levelGetter.getValue(player, itemStack),
                efficiencyGetter.getValue(player, itemStack));
    }
}
