// Stand-in for Tetra's StatGetterEnchantmentLevel: an enchantment's level on the stack, times a multiplier.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class StatGetterEnchantmentLevel implements IStatGetter {
    private final Enchantment enchantment;
    private final double multiplier;

    public StatGetterEnchantmentLevel(Enchantment enchantment, double multiplier) {
        this.enchantment = enchantment;
        this.multiplier = multiplier;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return EnchantmentHelper.getTagEnchantmentLevel(enchantment, itemStack) * multiplier;
    }
}
