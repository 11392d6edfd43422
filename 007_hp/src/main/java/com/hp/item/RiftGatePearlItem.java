/*
 * A modular pearl item that opens a rift gateway when used on a block and lists the pearl's core
 * rewards and remaining uses in its tooltip. Both the use action and the tooltip first make sure
 * the stack has a gateway set, through the spawner or directly.
 */
package com.hp.item;

import com.hp.gateway.RiftGatewaySpawner;
import com.hp.rift.RiftPearlData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.syvalix.tetrajs.items.BaseModularItem;
import net.syvalix.tetrajs.util.SlotData;

public class RiftGatePearlItem extends BaseModularItem {
    public RiftGatePearlItem(ResourceLocation id, List<SlotData> majorSlots, List<SlotData> minorSlots) {
        super(id, majorSlots, minorSlots, false, 0, 0, new String[0]);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        // All placement, use checks and use consumption happen in the spawner.
        return RiftGatewaySpawner.open(ctx);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The gateway is set on the stack before the base tooltip is built, so the tooltip covers
        // a pearl that has not been used yet.
        RiftPearlData.ensureGateway(stack);
        super.m_7373_(stack, level, tooltip, flag);
        // One gray line per core reward, each showing the reward name and the pearl's reward
        // count.
        for (ItemStack reward : RiftPearlData.getCoreRewards(stack)) {
            tooltip.add(Component.m_237110_(
                            "tooltip.tetra_gateways.rift_core_reward",
                            reward.m_41786_(),
                            RiftPearlData.getRewardCount(stack)
                    )
                    .m_130940_(ChatFormatting.GRAY));
        }
        tooltip.add(Component.m_237110_("tooltip.tetra_gateways.rift_uses", RiftPearlData.getUses(stack))
                .m_130940_(ChatFormatting.DARK_AQUA));
    }
}
