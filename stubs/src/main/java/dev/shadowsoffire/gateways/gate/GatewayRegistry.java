// Stand-in for Gateways' GatewayRegistry: the gateways of the data packs, by id.
package dev.shadowsoffire.gateways.gate;

import java.util.HashMap;
import java.util.Map;

import dev.shadowsoffire.placebo.reload.DynamicHolder;
import net.minecraft.resources.ResourceLocation;
import standin.DataPacks;

public class GatewayRegistry {
    public static final GatewayRegistry INSTANCE = new GatewayRegistry();
    private final Map<ResourceLocation, Gateway> gateways = new HashMap<>();

    private GatewayRegistry() {
        DataPacks.read("gateways").forEach((id, data) -> gateways.put(id, new NormalGateway(data)));
    }

    /** A holder of the gateway with the id (null for none). */
    public DynamicHolder<Gateway> holder(ResourceLocation id) {
        return new DynamicHolder<>(id, gateways::get);
    }
}
