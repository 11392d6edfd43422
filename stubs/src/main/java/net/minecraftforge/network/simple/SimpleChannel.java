// Stand-in for Forge's SimpleChannel: a message is encoded, decoded and handled on the other side with a context.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Loader;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** The message classes in registration order, with their ids, for the loader's report. */
    public List<String> describe() {
        List<String> out = new ArrayList<>();
        messages.forEach((type, message) -> out.add(message.index + " " + type.getSimpleName()));
        return out;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
        Message<M> message = new Message<>(index, encoder, decoder, messageConsumer);
        if (byIndex.putIfAbsent(index, message) != null) throw new IllegalArgumentException("Duplicate message id " + index + " on " + name);
        messages.put(messageType, message);
    }

    /** A message for either direction. */
    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    /** From the client to the integrated server, sent by the client's player. */
    public <M> void sendToServer(M message) {
        deliver(message, new NetworkEvent.Context(Loader.player));
    }

    /** To the client of the target player; the stand-in has one client, so other players' messages go nowhere. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.player() == Loader.player) deliver(message, new NetworkEvent.Context(null));
    }

    /** Over one connection: to the client, it reaches the stand-in's client when the connection is its player's. */
    public <M> void sendTo(M message, Connection manager, NetworkDirection direction) {
        if (direction == NetworkDirection.PLAY_TO_SERVER) deliver(message, new NetworkEvent.Context(Loader.player));
        else if (Loader.player != null && manager == Loader.player.f_8906_.f_9742_) deliver(message, new NetworkEvent.Context(null));
    }

    /** Whether the other end of the connection has this channel: the integrated server runs every mod here, so it has each one. */
    public boolean isRemotePresent(Connection manager) {
        return manager != null;
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> registered = (Message<M>) messages.entrySet().stream().filter(e -> e.getKey().isInstance(message)).map(Map.Entry::getValue).findFirst().orElse(null);
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(registered.index);
        registered.encoder.accept(message, buf);
        Message<M> received = (Message<M>) byIndex.get((int) buf.readUnsignedByte());
        M decoded = received.decoder.apply(buf);
        received.handler.accept(decoded, () -> context);
    }
}
