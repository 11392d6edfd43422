// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's side of its connection on the server.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    /** player */
    public final ServerPlayer f_9743_;
    /** connection */
    public final Connection f_9742_ = new Connection();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        f_9743_ = player;
    }
}
