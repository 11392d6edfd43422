/*
 * Gives a player a temporary multiplicative boost on attribute f_22279_ while they use a Tetra
 * modular item with the chargingacceleration effect. The start handler adds one modifier under a
 * fixed UUID. Every other handler goes through removeSpeedModifier, which deletes that UUID when
 * present. Because adding is skipped while the UUID exists, a player carries at most one boost
 * from this class.
 */
package com.britevio.effect;

import com.britevio.effect.bar.EffectGuiStats;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import se.mickelus.tetra.items.modular.ModularItem;

public class chargingAcceleration {
    /**
     * A fixed UUID lets the modifier be found and removed later without keeping per-player state.
     */
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("f3a7d9c1-5e8b-4f1a-9c2d-8a7b6e5f4c3a");
    private static final String SPEED_MODIFIER_NAME = "item_use_speed_boost";

    // 原版进食/使用物品的减速值
    private static final double VANILLA_USE_SLOWDOWN = 0.2;

    @SubscribeEvent
    public void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        if (!(event.getEntity() instanceof Player player)) return;
        ItemStack stack = event.getItem();

        if (!(stack.m_41720_() instanceof ModularItem item)) return;

        int level = item.getEffectLevel(stack, EffectGuiStats.chargingacceleration);
        // A level of zero or below means the item lacks the effect, so no boost is added.
        if (level <= 0) return;

        double eff = item.getEffectEfficiency(stack, EffectGuiStats.chargingacceleration);

        // 避免重复添加
        if (player.m_21204_().m_22154_(Attributes.f_22279_, SPEED_MODIFIER_UUID)) {
            // An active boost is left as is, so the amount computed at the first start stays until
            // removal.
            return;
        }

        // 计算加速倍率
        // 每点效率 (5.0 / 100) = 0.05
        double modifier = 5.0 * (1.0 + eff / 100);

        // Worked example: efficiency 20 gives 5.0 * 1.2 = 6.0, and MULTIPLY_TOTAL scales the final
        // value by 1 + 6.0, so seven times; efficiency 0 gives 5.0, which is six times.
        AttributeModifier speedModifier = new AttributeModifier(
                SPEED_MODIFIER_UUID,
                SPEED_MODIFIER_NAME,
                modifier,
                AttributeModifier.Operation.MULTIPLY_TOTAL
        );

        // requireNonNull throws if the player has no instance of this attribute, rather than
        // skipping silently.
        Objects.requireNonNull(player.m_21051_(Attributes.f_22279_))
                .m_22118_(speedModifier);
    }

    /**
     * Stop, finish, death, logout, dimension change and a player tick without item use all remove
     * the boost, so it cannot outlive the item use however that use ends.
     */
    @SubscribeEvent
    public void onItemUseStop(LivingEntityUseItemEvent.Stop event) {
        removeSpeedModifier(event.getEntity());
    }

    @SubscribeEvent
    public void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        removeSpeedModifier(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, and only when m_6117_ is false, so a boost whose stop or
        // finish event never arrived is still cleared on the next tick.
        if (event.phase == TickEvent.Phase.END && !event.player.m_6117_()) {
            removeSpeedModifier(event.player);
        }
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        removeSpeedModifier(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        removeSpeedModifier(event.getEntity());
    }

    @SubscribeEvent
    public void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        removeSpeedModifier(event.getEntity());
    }

    private void removeSpeedModifier(LivingEntity entity) {
        // Only players receive the boost, so other entities are ignored; the presence check means
        // removal is attempted only when the modifier exists.
        if (!(entity instanceof Player player)) return;
        if (player.m_21204_().m_22154_(Attributes.f_22279_, SPEED_MODIFIER_UUID)) {
            Objects.requireNonNull(player.m_21051_(Attributes.f_22279_))
                    .m_22120_(SPEED_MODIFIER_UUID);
        }
    }
}
