// Stand-in for Tetra's StatGetterAbilityDamage: a flat amount plus a multiple of the item's ability base damage.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class StatGetterAbilityDamage implements IStatGetter {
    private final double flat;
    private final double multiplier;

    public StatGetterAbilityDamage(double flat, double multiplier) {
        this.flat = flat;
        this.multiplier = multiplier;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return itemStack.m_41720_() instanceof ItemModularHandheld item ? flat + multiplier * item.getAbilityBaseDamage(itemStack) : 0;
    }
}
