// Stand-in for Architectury's BaseS2CMessage: a message from the server to clients.
package dev.architectury.networking.simple;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public abstract class BaseS2CMessage extends BaseMessage {
    public void sendTo(ServerPlayer player) {
        getType().channel.send(PacketDistributor.PLAYER.with(() -> player), this);
    }

    public void sendToAll(MinecraftServer server) {
        server.m_6846_().m_11314_().forEach(this::sendTo);
    }
}
