// Stand-in for SCCore's CapabilityUtils: registers entity capabilities with the packet that syncs them, and finds an
// entity's data. At the end of each server tick, the data that changed on the server is sent to the players.
package io.zershyan.sccore.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.zershyan.sccore.capability.data.entity.EntityCapabilityRegistry;
import io.zershyan.sccore.capability.data.entity.SimpleEntityCapabilitySync;
import io.zershyan.sccore.capability.network.CapabilityChannel;
import io.zershyan.sccore.capability.network.ICapabilityPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

public class CapabilityUtils {
    private static final AtomicInteger CHANNELS = new AtomicInteger();

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ServerTickEvent.class, CapabilityUtils::sendChanges);
    }

    /** A new channel each call. */
    public static CapabilityChannel createChannel() {
        String version = "1";
        return new CapabilityChannel(NetworkRegistry.newSimpleChannel(new ResourceLocation("sccore", "capability_" + CHANNELS.getAndIncrement()),
                () -> version, version::equals, version::equals));
    }

    public static <P extends ICapabilityPacket> void registerEntityCapabilityWithNetwork(ResourceLocation key, EntityCapabilityRegistry.CapabilityRecord record,
            CapabilityChannel channel, int cid, Class<P> packetType, Function<FriendlyByteBuf, P> decoder, BiConsumer<P, FriendlyByteBuf> encoder,
            BiConsumer<P, Supplier<NetworkEvent.Context>> handler) {
        if (EntityCapabilityRegistry.CAPABILITIES.putIfAbsent(key, new EntityCapabilityRegistry.Registered(record, channel)) != null) {
            throw new IllegalStateException("Capability " + key + " is registered already");
        }
        channel.getChannel().registerMessage(cid, packetType, encoder, decoder, handler, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /** The entity's data of the capability, or null if the capability is not for the entity. */
    public static <T> T getEntityCapability(Entity entity, ResourceLocation key, Class<T> type) {
        return type.cast(EntityCapabilityRegistry.get(entity, key));
    }

    private static void sendChanges(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        List<ServerPlayer> players = event.getServer().m_6846_().m_11314_();
        for (Map.Entry<Entity, Map<ResourceLocation, SimpleEntityCapabilitySync<?>>> entity : List.copyOf(EntityCapabilityRegistry.ATTACHED.entrySet())) {
            if (entity.getKey().m_9236_() == null || entity.getKey().m_9236_().f_46443_) continue;
            entity.getValue().forEach((key, data) -> {
                if (!data.isDirty()) return;
                CapabilityChannel channel = EntityCapabilityRegistry.CAPABILITIES.get(key).channel();
                players.forEach(player -> channel.getChannel().send(PacketDistributor.PLAYER.with(() -> player), data.getDefaultPacket()));
                data.setDirty(false);
            });
        }
    }
}
