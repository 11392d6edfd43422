package com.telnevan.gui.favorite.share;

import com.bridalia.network.INetworkHandler;
import com.bridalia.network.packet.FavoriteGroupExtractPacket;
import com.bridalia.network.packet.FavoriteSharePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.item.ItemStack;

/**
 * Sends the panel's requests to the server on bridalia's channel. Each call returns false when the client is on no
 * server, or on one without that channel.
 */
public final class FavoriteShareServerBridge {

    private FavoriteShareServerBridge() {
    }

    /** The server broadcasts the code to every player as a chat line that copies it on a click. */
    public static boolean send(String code) {
        if (!serverHasChannel()) {
            return false;
        }
        INetworkHandler.INSTANCE.sendToServer(new FavoriteSharePacket(code));
        return true;
    }

    /** One packet per stack; the server gives a copy of each to a creative player. */
    public static boolean extractGroup(List<ItemStack> stacks) {
        if (!serverHasChannel()) {
            return false;
        }
        stacks.forEach(stack -> INetworkHandler.INSTANCE.sendToServer(new FavoriteGroupExtractPacket(stack)));
        return true;
    }

    private static boolean serverHasChannel() {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        return connection != null && INetworkHandler.INSTANCE.isRemotePresent(connection.m_104910_());
    }
}
