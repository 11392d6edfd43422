// Stand-in for Minecraft's Enchantments: the vanilla enchantments, registered under their ids (those the parts name as fields).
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

    static {
        // The game keeps these as fields too; here only the registry holds them.
        for (String path : new String[] {"protection", "fire_protection", "feather_falling", "blast_protection", "projectile_protection",
                "respiration", "aqua_affinity", "thorns", "depth_strider", "frost_walker", "soul_speed", "swift_sneak", "smite",
                "bane_of_arthropods", "knockback", "fire_aspect", "looting", "sweeping", "efficiency", "silk_touch", "unbreaking", "fortune",
                "power", "punch", "flame", "infinity", "luck_of_the_sea", "lure", "impaling", "channeling", "quick_charge", "mending"}) {
            enchantment(path);
        }
        register(new Enchantment(new ResourceLocation("minecraft", "binding_curse"), true));
    }

    /**
     * A bare enchantment with no rarity, slots or maximum level, unlike the game's enchantments,
     * which carry them.
     */
    private static Enchantment enchantment(String path) {
        return register(new Enchantment(new ResourceLocation("minecraft", path)));
    }

    private static Enchantment register(Enchantment enchantment) {
        ((ForgeRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS).register(enchantment.id, enchantment);
        return enchantment;
    }
}
