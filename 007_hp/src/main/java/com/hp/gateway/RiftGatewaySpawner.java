/*
 * Opens one gateway, or sometimes two side by side, where a rift gate pearl is used on a block. On
 * the server it checks the pearl's bound gateway and remaining uses, places every gateway entity
 * and checks its space, then spawns them. Each spawned gateway gets its own copy of the pearl
 * carrying an attribute scale, and the use is spent only after all of them spawn.
 */
package com.hp.gateway;

import com.hp.effect.RiftEffects;
import com.hp.rift.RiftPearlData;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import dev.shadowsoffire.gateways.gate.Gateway;
import dev.shadowsoffire.gateways.item.GatePearlItem;
import dev.shadowsoffire.placebo.reload.DynamicHolder;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import se.mickelus.tetra.effect.EffectHelper;

public class RiftGatewaySpawner {
    public static InteractionResult open(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        ItemStack stack = ctx.m_43722_();
        RiftPearlData.ensureGateway(stack);
        DynamicHolder<Gateway> holder = GatePearlItem.getGate(stack);
        // A pearl with no bound gateway fails on both client and server.
        if (!holder.isBound()) {
            return InteractionResult.FAIL;
        }

        // The client reports success without doing any work; the server does the placing.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        if (!RiftPearlData.canUse(stack)) {
            Player player = ctx.m_43723_();
            if (player != null) {
                player.m_213846_(Component.m_237115_("message.tetra_gateways.no_uses").m_130940_(ChatFormatting.RED));
            }
            return InteractionResult.FAIL;
        }

        Player player = ctx.m_43723_();
        Gateway gateway = holder.get();
        BlockPos pos = ctx.m_8083_();
        BlockState state = level.m_8055_(pos);
        VoxelShape shape = state.m_60812_(level, pos);
        // The gateway sits on the top of the clicked block's shape, or on the block position
        // itself when the shape is empty.
        double y = pos.m_123342_() + (shape.m_83281_() ? 0 : shape.m_83297_(Direction.Axis.Y));
        // The effect level is a percent chance: level 25 gives two gateways on about a quarter of
        // uses.
        boolean dual = level.f_46441_.m_188501_() * 100f < EffectHelper.getEffectLevel(stack, RiftEffects.RIFT_DUAL);
        // With two gateways, each scales mob bonuses by efficiency / 100, clamped at zero; for
        // example, efficiency 60 gives 0.6. A single gateway uses scale 1.
        float scale = dual ? Math.max(0, EffectHelper.getEffectEfficiency(stack, RiftEffects.RIFT_DUAL) / 100f) : 1;
        int count = dual ? 2 : 1;

        // Every gateway is placed before any spawns, so a failed second gateway leaves no first one
        // behind.
        GatewayEntity[] entities = new GatewayEntity[count];
        for (int i = 0; i < count; i++) {
            GatewayEntity entity = gateway.createEntity(level, player);
            // The two gateways sit 0.75 blocks either side of the block centre on the X axis.
            double offset = dual ? (i == 0 ? -0.75 : 0.75) : 0;
            entity.m_6034_(pos.m_123341_() + 0.5 + offset, y, pos.m_123343_() + 0.5);

            if (!prepareEntity(level, gateway, entity, player, i > 0 && dual)) {
                return InteractionResult.FAIL;
            }
            entities[i] = entity;
        }

        for (GatewayEntity entity : entities) {
            // Each gateway stores its own pearl copy with the scale, so scaling never changes the
            // player's stack.
            ItemStack source = stack.m_41777_();
            RiftPearlData.setAttributeScale(source, scale);
            RiftPearlData.writeSourcePearl(entity.getPersistentData(), source);
            level.m_7967_(entity);
            entity.onGateCreated();
        }

        // A null player always spends a use.
        if (player == null || !player.m_7500_()) {
            RiftPearlData.consumeUse(stack);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Returns false when another gateway is within the rule's spacing or no free position is found
     * within four one-block steps up. The player, if any, is told only about the space failure.
     */
    private static boolean prepareEntity(Level level, Gateway gateway, GatewayEntity entity, Player player, boolean ignoreSpacing) {
        // A negative spacing counts as zero.
        double spacing = Math.max(0, gateway.rules().spacing());
        if (!ignoreSpacing && !level.m_45976_(GatewayEntity.class, entity.m_20191_().m_82400_(spacing)).isEmpty()) {
            return false;
        }

        // Example: a gateway starting at y 64 may move up to y 68 before the final check.
        for (int i = 0; i < 4 && !level.m_45786_(entity); i++) {
            entity.m_6034_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
        }

        if (level.m_45786_(entity)) {
            return true;
        }

        if (player != null) {
            player.m_213846_(Component.m_237115_("error.gateways.no_space").m_130940_(ChatFormatting.RED));
        }
        return false;
    }

    private RiftGatewaySpawner() {
    }
}
