// Stand-in for Tetra's StatGetterAbilityChargeTime: an ability's charge time for the player and item, in seconds.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ChargedAbilityEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class StatGetterAbilityChargeTime implements IStatGetter {
    private final ChargedAbilityEffect ability;

    public StatGetterAbilityChargeTime(ChargedAbilityEffect ability) {
        this.ability = ability;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return itemStack.m_41720_() instanceof ItemModularHandheld item ? ability.getChargeTime(player, item, itemStack) / 20.0 : 0;
    }
}
