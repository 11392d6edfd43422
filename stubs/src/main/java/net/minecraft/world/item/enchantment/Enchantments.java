// Stand-in for Minecraft's Enchantments: the vanilla enchantments the parts name, registered (with sharpness and the curse of
// vanishing, whose names a book's slot shows).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Enchantments {
    /** LOYALTY */
    public static final Enchantment f_44955_ = enchantment("loyalty");
    /** RIPTIDE */
    public static final Enchantment f_44956_ = enchantment("riptide");
    /** MULTISHOT */
    public static final Enchantment f_44959_ = enchantment("multishot");
    /** PIERCING */
    public static final Enchantment f_44961_ = enchantment("piercing");

    /** SHARPNESS */
    public static final Enchantment f_44977_ = enchantment("sharpness");
    /** VANISHING_CURSE */
    public static final Enchantment f_44963_ = register(new Enchantment(new ResourceLocation("minecraft", "vanishing_curse"), true));

    private static Enchantment enchantment(String path) {
        return register(new Enchantment(new ResourceLocation("minecraft", path)));
    }

    private static Enchantment register(Enchantment enchantment) {
        ((ForgeRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS).register(enchantment.id, enchantment);
        return enchantment;
    }
}
