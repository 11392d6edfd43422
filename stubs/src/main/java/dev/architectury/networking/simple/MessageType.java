// Stand-in for Architectury's MessageType: one registered message, carried on Forge's network by its own channel.
package dev.architectury.networking.simple;

import java.util.Optional;
import java.util.function.Consumer;

import dev.architectury.networking.NetworkManager;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MessageType {
    final SimpleChannel channel;

    <T extends BaseMessage> MessageType(ResourceLocation id, Class<T> base, MessageDecoder<T> decoder, NetworkDirection direction) {
        channel = NetworkRegistry.newSimpleChannel(id, () -> "1", "1"::equals, "1"::equals);
        // A message from the client reaches the server over the network: the server handles it at its next tick.
        channel.registerMessage(0, base, BaseMessage::write, decoder::decode, (message, context) -> (direction == NetworkDirection.PLAY_TO_SERVER
                ? (Consumer<Runnable>) standin.Loader.SERVER_WORK::add : (Consumer<Runnable>) context.get()::enqueueWork).accept(() -> message.handle(new NetworkManager.PacketContext() {
            @Override
            public Dist getEnv() {
                return context.get().getSender() == null ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            }

            @Override
            public Player getPlayer() {
                return context.get().getSender() != null ? context.get().getSender() : Minecraft.m_91087_().f_91074_;
            }
        })), Optional.of(direction));
    }
}
