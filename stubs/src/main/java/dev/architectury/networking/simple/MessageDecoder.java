// Stand-in for Architectury's MessageDecoder: reads a message back from the bytes it wrote.
package dev.architectury.networking.simple;

import net.minecraft.network.FriendlyByteBuf;

@FunctionalInterface
public interface MessageDecoder<T extends BaseMessage> {
    T decode(FriendlyByteBuf buf);
}
