// Stand-in for SCCore's ICapabilityPacket: a packet that carries capability data and applies it where it arrives.
package io.zershyan.sccore.capability.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public interface ICapabilityPacket {
    void encode(FriendlyByteBuf buf);

    void handle(Supplier<NetworkEvent.Context> context);
}
