// Stand-in for Gateways' GatePearlItem: a pearl names the gateway it opens in its "gateway" tag.
package dev.shadowsoffire.gateways.item;

import dev.shadowsoffire.gateways.gate.Gateway;
import dev.shadowsoffire.gateways.gate.GatewayRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GatePearlItem {
    public static DynamicHolder<Gateway> getGate(ItemStack pearl) {
        String id = pearl.m_41783_() == null ? "" : pearl.m_41783_().m_128461_("gateway");
        return GatewayRegistry.INSTANCE.holder(ResourceLocation.m_135820_(id));
    }
}
