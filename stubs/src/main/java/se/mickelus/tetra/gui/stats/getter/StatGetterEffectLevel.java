// Stand-in for Tetra's StatGetterEffectLevel: the stat of an effect's level on a modular item, times a multiplier.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;

public class StatGetterEffectLevel implements IStatGetter {
    public final ItemEffect effect;
    private final double multiplier;

    public StatGetterEffectLevel(ItemEffect effect) {
        this(effect, 1);
    }

    public StatGetterEffectLevel(ItemEffect effect, double multiplier) {
        this.effect = effect;
        this.multiplier = multiplier;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return itemStack.m_41720_() instanceof IModularItem item ? item.getEffectLevel(itemStack, effect) * multiplier : 0;
    }
}
