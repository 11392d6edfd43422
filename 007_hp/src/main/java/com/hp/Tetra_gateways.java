/*
 * Mod entry point whose constructor, run when Forge loads the mod, wires up three things: the item
 * registry on the mod event bus, client-only stat bar setup, and the gateway event handlers.
 */
package com.hp;

import com.hp.client.RiftClientSetup;
import com.hp.gateway.RiftGatewayEvents;
import com.hp.item.ModItems;
import com.mojang.logging.LogUtils;

import java.io.Serializable;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Tetra_gateways.MODID)
public class Tetra_gateways {
    public static final String MODID = "tetra_gateways";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Tetra_gateways() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.ITEMS.register(bus);

        // 只在客户端加载 GUI 注册代码，防止服务端类加载问题
        DistExecutor.safeRunWhenOn(Dist.CLIENT,
                () -> (DistExecutor.SafeRunnable & Serializable) RiftClientSetup::init);

        // Gateway handlers go on the global game event bus, unlike the item registry, which is
        // tied to the mod bus.
        MinecraftForge.EVENT_BUS.register(new RiftGatewayEvents());
    }
}
