// Stand-in for Architectury's SimpleNetworkManager: registers a mod's messages; each becomes the channel <namespace>:<id>.
package dev.architectury.networking.simple;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;

/**
 * Each message registered becomes a MessageType named namespace:id, sent the way its register
 * method names.
 */
public final class SimpleNetworkManager {
    private final String namespace;

    private SimpleNetworkManager(String namespace) {
        this.namespace = namespace;
    }

    public static SimpleNetworkManager create(String namespace) {
        return new SimpleNetworkManager(namespace);
    }

    public MessageType registerS2C(String id, MessageDecoder<BaseS2CMessage> decoder) {
        return new MessageType(new ResourceLocation(namespace, id), BaseS2CMessage.class, decoder, NetworkDirection.PLAY_TO_CLIENT);
    }

    public MessageType registerC2S(String id, MessageDecoder<BaseC2SMessage> decoder) {
        return new MessageType(new ResourceLocation(namespace, id), BaseC2SMessage.class, decoder, NetworkDirection.PLAY_TO_SERVER);
    }
}
