/*
 * Mod entry point that wires every handler at load time. The constructor registers the network
 * handler, hooks common setup on the mod event bus, and registers this instance plus four effect
 * handlers on the game event bus. It then runs client initialisation only on the client and
 * attaches the entity register, adding one thrown item entity type to it. Common setup registers
 * charged abilities, and a nested client-only subscriber initialises the effect GUI stats during
 * client setup.
 */
package com.britevio;

import com.mojang.logging.LogUtils;
import com.britevio.effect.bar.EffectGuiStats;
import com.britevio.effect.chargingAcceleration;
import com.britevio.effect.jabfix;
import com.britevio.effect.mythrowing;
import com.britevio.effect.recycle;
import com.britevio.entity.IThrownModularItemEntity;
import com.britevio.network.INetworkHandler;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod("britevio")
public class Britevio {
    public static final String MODID = "britevio";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Assigned in the static block at the bottom, which runs before the constructor can use it; it
     * holds the one entity type this mod adds.
     */
    public static final DeferredRegister<EntityType<?>> entities;
    public Britevio() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        INetworkHandler.register();
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);

        MinecraftForge.EVENT_BUS.register(new mythrowing());

        MinecraftForge.EVENT_BUS.register(new chargingAcceleration());

        MinecraftForge.EVENT_BUS.register(new recycle());

        MinecraftForge.EVENT_BUS.register(new jabfix());

        // DistExecutor runs ClientSetup.init only on the client dist; the supplier wrapping the
        // method reference keeps that class out of server loading.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientSetup::init);

        FMLJavaModLoadingContext.get().getModEventBus();

        // The register is attached to the mod bus before its entry is added; entries are still
        // collected until the registry event fires.
        entities.register(modEventBus);

        // The same constructor reference serves as both the normal factory and the custom client
        // factory for thrown_modular_item.
        entities.register("thrown_modular_item", () -> {
            return EntityType.Builder.<IThrownModularItemEntity>m_20704_(IThrownModularItemEntity::new, MobCategory.MISC).setCustomClientFactory(IThrownModularItemEntity::new).m_20699_(0.5F, 0.5F).m_20712_("thrown_modular_item");});
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        EffectGuiStats.registerChargedAbilities();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    /**
     * Subscribed on the MOD bus for the client dist only, so EffectGuiStats.init never runs on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "britevio", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {

            EffectGuiStats.init();
        }
    }

    static {
        entities = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "britevio");
    }
}
