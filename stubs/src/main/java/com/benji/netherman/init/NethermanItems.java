// Stand-in for Netherman's items: the Azazel trophy, registered when Netherman's entities load.
package com.benji.netherman.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class NethermanItems {
    public static final Item AZAZEL_TROPHY = new Item(new Item.Properties());

    static {
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation("netherman", "azazel_trophy"), AZAZEL_TROPHY);
    }
}
