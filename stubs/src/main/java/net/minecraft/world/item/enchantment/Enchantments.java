// Stand-in for Minecraft's Enchantments: the vanilla enchantments the parts name.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    /** LOYALTY */
    public static final Enchantment f_44955_ = enchantment("loyalty");
    /** RIPTIDE */
    public static final Enchantment f_44956_ = enchantment("riptide");
    /** MULTISHOT */
    public static final Enchantment f_44959_ = enchantment("multishot");
    /** PIERCING */
    public static final Enchantment f_44961_ = enchantment("piercing");

    private static Enchantment enchantment(String path) {
        return new Enchantment(new ResourceLocation("minecraft", path));
    }
}
