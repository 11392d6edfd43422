// Stand-in for Minecraft's Items: the vanilla items the parts name, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air");
    /** DIAMOND_SWORD */
    public static final Item f_42388_ = register("diamond_sword");
    /** ROTTEN_FLESH */
    public static final Item f_42583_ = register("rotten_flesh");
    /** NETHER_STAR */
    public static final Item f_42686_ = register("nether_star");
    /** GOLD_INGOT */
    public static final Item f_42417_ = register("gold_ingot");
    /** OAK_PLANKS */
    public static final Item f_42647_ = register("oak_planks");
    /** ENCHANTED_BOOK */
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));

    /**
     * Gives a plain Item with default properties, unlike the game's diamond sword (a SwordItem) or
     * rotten flesh (food).
     */
    private static Item register(String path) {
        return register(path, new Item(new Item.Properties()));
    }

    private static Item register(String path, Item item) {
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation("minecraft", path), item);
        return item;
    }
}
