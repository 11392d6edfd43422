package com.britevio;

import com.britevio.effect.mythrowing;
import com.britevio.entity.IThrownModularItemEntity;
import com.britevio.network.INetworkHandler;
import com.britevio.network.packet.C2SPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

/**
 * Client wiring: the recycle and release keys, the thrown item's renderer, and the release key's request to throw now.
 */
public class ClientSetup {
    public static void init() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(ClientSetup::registerKeys);
        modEventBus.addListener(ClientSetup::registerRenderers);
        MinecraftForge.EVENT_BUS.addListener(ClientSetup::onClientTick);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(IKeyMappingHandler.recycle);
        event.register(IKeyMappingHandler.release);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(IThrownModularItemEntity.type(), ThrownItemRenderer::new);
    }

    /**
     * Pressing release while charging a modular item throws now: the server is asked to, with the ticks charged so far,
     * and the client does its own part of the throw and stops charging, as the server does.
     */
    private static void onClientTick(TickEvent.ClientTickEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (event.phase != TickEvent.Phase.START || player == null) return;
        if (IKeyMappingHandler.release.m_90859_() && player.m_21211_().m_41720_() instanceof ItemModularHandheld item) {
            int usetime = player.m_21252_();
            INetworkHandler.INSTANCE.sendToServer(new C2SPacket(usetime, "auto_release"));
            mythrowing.instance.perform(player, player.m_7655_(), item, player.m_21211_(), null, null, null, usetime);
            player.m_5810_();
        }
    }
}
