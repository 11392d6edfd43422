/*
 * Registers the mod's one item. The constructor attaches ITEMS to the mod event bus, and that
 * register creates MODULAR_RAYGUN through ModularRaygunItem::new under quavinia:modular_raygun.
 */
package com.quavinia;

import com.quavinia.items.ModularRaygunItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Quavinia.MODID)
public class Quavinia {
    public static final String MODID = "quavinia";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    /**
     * This holder can be read with get only after item registration has run.
     */
    public static final RegistryObject<Item> MODULAR_RAYGUN = ITEMS.register("modular_raygun", ModularRaygunItem::new);

    public Quavinia() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
