// Stand-in for Alex's Caves' ACEnchantmentRegistry: the raygun's gamma ray enchantment.
package com.github.alexmodguy.alexscaves.server.enchantment;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class ACEnchantmentRegistry {
    private static final Enchantment GAMMA_RAY_ENCHANTMENT = new Enchantment(new ResourceLocation("alexscaves", "gamma_ray"));
    public static final Supplier<Enchantment> GAMMA_RAY = () -> GAMMA_RAY_ENCHANTMENT;
}
