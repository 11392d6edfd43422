/*
 * Entry point of the mod, built once by the loader. The constructor gets the mod event bus and
 * wires the listeners and registries onto it. It also sets up the packet handler and the synced
 * magnetic capability. getLocation builds every resource id in the mod's namespace.
 */
package com.qualavel.etstelib;

import com.qualavel.etstelib.capability.EtSTeLibSyncCap;
import com.qualavel.etstelib.init.EtSTeLibEntityTypes;
import com.qualavel.etstelib.init.EtSTeLibParticleTypes;
import com.qualavel.etstelib.network.EtSTeLibPacketHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(EtSTeLib.MODID)
public class EtSTeLib
{
        // Define mod id in a common place for everything to reference
    public static final String MODID = "etstelib";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();


    /**
     * Prefixes a path with MODID; for example "magnetic_data" becomes etstelib:magnetic_data.
     */
    public static ResourceLocation getLocation(String str){
        return ResourceLocation.fromNamespaceAndPath(MODID,str);
    }

    /**
     * Entity and particle registers must be given the mod bus here, during construction, or their
     * entries never get registered.
     */
    public EtSTeLib(){
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        EtSTeLibEntityTypes.ENTITIES.register(modEventBus);
        EtSTeLibPacketHandler.init();
        EtSTeLibParticleTypes.PARTICLES.register(modEventBus);


        EtSTeLibSyncCap.init();

    }

    private void commonSetup(final FMLCommonSetupEvent event){

    }


    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {


    }

}
