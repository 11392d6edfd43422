/*
 * Sets up the mod's single network channel and registers its two packet types, one
 * client-to-server and one server-to-client, each with its encode, decode and handle methods.
 * register must run before either type is sent, since neither has an id on the channel until then.
 */
package com.britevio.network;

import com.britevio.network.packet.C2SPacket;
import com.britevio.network.packet.S2CPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class INetworkHandler {
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Both sides accept a peer only if it reports exactly the same protocol string, so peers with
     * a different PROTOCOL_VERSION refuse to connect.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("britevio", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Ids are handed out in call order, so C2SPacket gets 0 and S2CPacket gets 1; reordering the
     * registrations changes the ids both sides must agree on.
     */
    private static int packetId = 0;

    /**
     * The S2C registration is limited to the play-to-client direction, while the C2S one names no
     * direction.
     */
    public static void register() {
        // C2S 注册
        INSTANCE.registerMessage(
                packetId++,
                C2SPacket.class,
                C2SPacket::encode,
                C2SPacket::decode,
                C2SPacket::handle
        );

        // S2C 注册
        INSTANCE.registerMessage(
                packetId++,
                S2CPacket.class,
                S2CPacket::encode,
                S2CPacket::decode,
                S2CPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
