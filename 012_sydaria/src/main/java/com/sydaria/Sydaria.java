/*
 * Bootstraps the mod when Forge constructs it: the constructor hooks item and particle
 * registration onto the mod event bus, subscribes the instance to the Forge bus and registers the
 * common config spec. The particle fields are RegistryObject handles whose SimpleParticleType is
 * built by its supplier only when the registry event fires, so get() on them works only after that
 * point, as in the client provider registration. The setup and creative-tab listeners do nothing
 * yet, and the server start hook only logs.
 */
package com.sydaria;

import com.sydaria.item.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(Sydaria.MODID)
public class Sydaria {

    /**
     * Namespace of every id registered below, e.g. sydaria:itto_sweep. Renaming it changes all of
     * those ids.
     */
    public static final String MODID = "sydaria";
    public static final Logger LOGGER = LogUtils.getLogger();

    // 注册“纯特效粒子”容器：启用类型 = 特效
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);

    // 登记爆炸盾的特效粒子
    public static final RegistryObject<SimpleParticleType> MAGIC_PARTICLE =
            PARTICLES.register("nuclear_explosion_png_show", () -> new SimpleParticleType(false));

    // 其他枪械特效粒子
    public static final RegistryObject<SimpleParticleType> ITTO_SWEEP = PARTICLES.register("itto_sweep", () -> new SimpleParticleType(false));
    /**
     * Each type here follows the same pattern; its id string names the type, and adding one also
     * needs a matching provider entry in ClientEventHandler.
     */
    public static final RegistryObject<SimpleParticleType> ABYSS_SWEEP_LEFT = PARTICLES.register("abyss_sweep_left", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> ABYSS_SWEEP_RIGHT = PARTICLES.register("abyss_sweep_right", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> ABYSS_SHARD_SINGLE = PARTICLES.register("abyss_shard_single", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> ABYSS_SHARD_BURST = PARTICLES.register("abyss_shard_burst", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SKIRK_SLASH = PARTICLES.register("skirk_slash", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SKIRK_C6 = PARTICLES.register("skirk_c6", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> XUECHANG = PARTICLES.register("xuechang", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> XUECHANG_1 = PARTICLES.register("xuechang_1", () -> new SimpleParticleType(false));

    /**
     * All of this must run in the constructor: the deferred registers and listeners have to be on
     * the mod bus before Forge fires the registry and setup events, or those events pass them by.
     */
    public Sydaria() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);  //MOD 公共初始化事件路由

        ModItems.register(modEventBus);

        // 1) 注册粒子类型容器
        PARTICLES.register(modEventBus);

        // Registers this instance rather than the class, so the non-static onServerStarting is
        // found.
        MinecraftForge.EVENT_BUS.register(this);

        // 创造标签
        modEventBus.addListener(this::addCreative);

        // Ties Config.SPEC to this mod's COMMON config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // 公共初始化，暂时不用写
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }



    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("服务器启动问候");
    }
}
