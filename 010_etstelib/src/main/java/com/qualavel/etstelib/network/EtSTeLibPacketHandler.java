package com.qualavel.etstelib.network;

import com.qualavel.etstelib.EtSTeLib;
import com.qualavel.etstelib.network.packet.PLeftClickEmptyC2S;
import com.qualavel.etstelib.network.packet.PSwingHandS2C;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel: the server's swing order to a client, and a client's left click on air.
 */
public class EtSTeLibPacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(EtSTeLib.getLocation("main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void init() {
        int id = 0;
        // The swing acts on the client player, so it is handled on the client's main thread.
        INSTANCE.registerMessage(id++, PSwingHandS2C.class, PSwingHandS2C::toByte, PSwingHandS2C::new, (msg, context) -> {
            context.get().enqueueWork(() -> msg.handle(context));
            context.get().setPacketHandled(true);
        }, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, PLeftClickEmptyC2S.class, PLeftClickEmptyC2S::toByte, PLeftClickEmptyC2S::new, PLeftClickEmptyC2S::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static <MSG> void sendToServer(MSG msg) {
        INSTANCE.sendToServer(msg);
    }

    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
