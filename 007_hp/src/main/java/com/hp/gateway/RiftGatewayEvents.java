/*
 * Handles gateway events for gateways opened from a rift gate pearl, reading the pearl copy stored
 * in the gateway's persistent data. When a wave mob spawns, the pearl's effects become attribute
 * modifiers on the mob, plus damage values in the mob's persistent data that onLivingHurt later
 * reads. At each wave end the pearl's core rewards are dropped, and mobs flagged as rift wave mobs
 * drop nothing themselves. Modifiers use fixed or name-derived UUIDs, so a repeated call does not
 * stack the same modifier.
 */
package com.hp.gateway;

import com.hp.effect.RiftEffects;
import com.hp.item.ModItems;
import com.hp.rift.RiftConfigBridge;
import com.hp.rift.RiftGatewayBehavior;
import com.hp.rift.RiftPearlData;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import dev.shadowsoffire.gateways.event.GateEvent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.effect.EffectHelper;

public class RiftGatewayEvents {
    /**
     * One fixed ID for every attribute's flat bonus, so each attribute instance gets at most one
     * such modifier.
     */
    private static final UUID ATTRIBUTE_BONUS_ID = UUID.fromString("c2ba80e4-d75f-45a2-85d2-1461111ab665");

    @SubscribeEvent
    public void onWaveEnd(GateEvent.WaveEnd event) {
        GatewayEntity gateway = event.getEntity();
        ItemStack source = RiftPearlData.readSourcePearl(gateway.getPersistentData());
        // Gateways whose stored source stack is not a rift gate pearl are left to the normal
        // gateway behaviour.
        if (source.m_41619_() || source.m_41720_() != ModItems.RIFT_GATE_PEARL.get()) {
            return;
        }

        for (ItemStack reward : RiftPearlData.getCoreRewards(source)) {
            // Each core reward stack gets its count set to the per-wave count before it is spawned
            // as a completion item.
            reward.m_41764_(RiftGatewayBehavior.getWaveRewardCount(source, gateway));
            gateway.spawnCompletionItem(reward);
        }
    }

    @SubscribeEvent
    public void onWaveEntitySpawned(GateEvent.WaveEntitySpawned event) {
        ItemStack source = RiftPearlData.readSourcePearl(event.getEntity().getPersistentData());
        if (source.m_41619_() || source.m_41720_() != ModItems.RIFT_GATE_PEARL.get()) {
            return;
        }

        // Wave mobs are scaled by the wave they spawn in, so later waves get larger bonuses.
        int waveNumber = RiftGatewayBehavior.getCurrentWaveNumber(event.getEntity());
        applyAttributeEffects(source, event.getWaveEntity(), waveNumber);
        applyDamageBonus(source, event.getWaveEntity(), waveNumber);

        int health = EffectHelper.getEffectLevel(source, RiftEffects.RIFT_MOB_BASE_HEALTH);
        AttributeInstance maxHealth = event.getWaveEntity().m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            // A level of zero or less keeps the mob's own max health and only applies the wave
            // multipliers.
            if (health > 0) {
                maxHealth.m_22100_(health);
            }
            applyWaveHealthMultiplier(maxHealth, waveNumber);
            // This runs after every max-health change, so the value it reads already includes
            // them.
            event.getWaveEntity().m_21153_(event.getWaveEntity().m_21233_());
        }
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        // Rift wave mobs drop no loot; the pearl's rewards come only from the wave-end completion
        // items.
        if (event.getEntity().getPersistentData().m_128471_("tetra_gateways.rift_wave_mob")) {
            event.getDrops().clear();
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Only hits from a living source entity can carry the stored rift damage values.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) {
            return;
        }
        if (!attacker.getPersistentData().m_128471_("tetra_gateways.rift_wave_mob")) {
            return;
        }

        double addition = attacker.getPersistentData().m_128459_("tetra_gateways.rift_damage_addition");
        double multiplier = attacker.getPersistentData().m_128459_("tetra_gateways.rift_damage_multiplier");
        // Worked example: damage 4, addition 2, multiplier 1.5 gives (4 + 2) * 1.5 = 9.
        if (addition > 0 || multiplier > 0) {
            event.setAmount((float) ((event.getAmount() + addition) * multiplier));
        }
    }

    /**
     * Every registered attribute not blocked by config gets a flat bonus that grows with the wave
     * and a multiplier applied once per wave. Attributes the target lacks are skipped.
     */
    private void applyAttributeEffects(ItemStack source, LivingEntity target, int waveNumber) {
        for (Attribute attribute : ForgeRegistries.ATTRIBUTES) {
            if (RiftConfigBridge.isAttributeBlocked(ForgeRegistries.ATTRIBUTES.getKey(attribute))) {
                continue;
            }

            double scale = RiftPearlData.getAttributeScale(source);
            // Example: level 2, scale 0.5, wave 3 gives a flat bonus of 2 * 0.5 * 3 = 3.
            double addition = EffectHelper.getEffectLevel(source, RiftEffects.attributeEffect(attribute)) * scale * waveNumber;
            double multiplier = EffectHelper.getEffectEfficiency(source, RiftEffects.attributeEffect(attribute)) * scale;
            AttributeInstance instance = target.m_21051_(attribute);
            if (instance == null) {
                continue;
            }

            // Because the ID is fixed, the first bonus put on an instance stays, and later calls
            // with a different value do not replace it.
            if (addition > 0 && instance.m_22111_(ATTRIBUTE_BONUS_ID) == null) {
                instance.m_22125_(new AttributeModifier(ATTRIBUTE_BONUS_ID, "Tetra Gateways rift attribute addition",
                        addition, AttributeModifier.Operation.ADDITION));
            }

            // One MULTIPLY_TOTAL modifier per wave so far, each with its own name-derived UUID.
            // With multiplier 0.1 at wave 3, the value is multiplied by 1.1 three times, about
            // 1.331.
            for (int wave = 1; wave <= waveNumber && multiplier > 0; wave++) {
                UUID modifierId = UUID.nameUUIDFromBytes(("tetra_gateways:rift_attribute_multiplier:" + wave).getBytes(StandardCharsets.UTF_8));
                if (instance.m_22111_(modifierId) == null) {
                    instance.m_22125_(new AttributeModifier(modifierId, "Tetra Gateways rift attribute multiplier",
                            multiplier, AttributeModifier.Operation.MULTIPLY_TOTAL));
                }
            }
        }
    }

    private void applyDamageBonus(ItemStack source, LivingEntity target, int waveNumber) {
        double scale = RiftPearlData.getAttributeScale(source);
        double addition = EffectHelper.getEffectLevel(source, RiftEffects.RIFT_DAMAGE_BONUS) * scale * waveNumber;
        double multiplierPerWave = EffectHelper.getEffectEfficiency(source, RiftEffects.RIFT_DAMAGE_BONUS) * scale;
        // Example: efficiency 0.2, scale 1, wave 3 gives 1 + 0.2 * 3 = 1.6. With no effect the
        // multiplier is 1, so damage is unchanged.
        double multiplier = 1 + multiplierPerWave * waveNumber;

        target.getPersistentData().m_128347_("tetra_gateways.rift_damage_addition", addition);
        target.getPersistentData().m_128347_("tetra_gateways.rift_damage_multiplier", multiplier);
    }

    /**
     * Wave 1 adds nothing. Each later wave adds a +100% MULTIPLY_TOTAL modifier, so wave 3
     * quadruples max health.
     */
    private void applyWaveHealthMultiplier(AttributeInstance maxHealth, int waveNumber) {
        for (int wave = 2; wave <= waveNumber; wave++) {
            UUID modifierId = UUID.nameUUIDFromBytes(("tetra_gateways:rift_wave_health:" + wave).getBytes(StandardCharsets.UTF_8));
            if (maxHealth.m_22111_(modifierId) == null) {
                maxHealth.m_22125_(new AttributeModifier(modifierId, "Tetra Gateways rift wave health",
                        1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        }
    }
}
