// Stand-in for Architectury's BaseMessage: a message of a registered type that writes itself and is handled on arrival.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;
import net.minecraft.network.FriendlyByteBuf;

public abstract class BaseMessage {
    public abstract MessageType getType();

    public abstract void write(FriendlyByteBuf buf);

    public abstract void handle(NetworkManager.PacketContext context);
}
