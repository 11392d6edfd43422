// Stand-in for Paster Dream's ModItems: the grass sword.
package net.pasterdream.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class PasterdreamModItems {
    public static final RegistryObject<Item> GRASS_SWORD = register("grass_sword");

    private static RegistryObject<Item> register(String path) {
        ResourceLocation id = new ResourceLocation("pasterdream", path);
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(id, new Item(new Item.Properties()));
        return RegistryObject.create(id, ForgeRegistries.ITEMS);
    }
}
