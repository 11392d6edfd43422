/*
 * Applies a rift pearl's Tetra effects to a gateway that was opened with one. Each hook first
 * recovers the pearl stored in the gateway's persistent data. It returns the caller's original
 * value when there is no pearl, or when the matching effect level is zero or less. The timing and
 * wave-count hooks are called from the gateway mixins. trySpawnRiftWave replaces a wave's spawning
 * with mobs drawn from the biome or from the configured pools, wrapping each ready-made mob so
 * that the gateway's own spawn routine places it.
 */
package com.hp.rift;

import com.hp.effect.RiftEffects;
import com.hp.item.ModItems;
import com.mojang.serialization.Codec;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import dev.shadowsoffire.gateways.gate.StandardWaveEntity;
import dev.shadowsoffire.gateways.gate.Wave;
import dev.shadowsoffire.gateways.gate.WaveEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.effect.EffectHelper;

public class RiftGatewayBehavior {
    public static final String RIFT_WAVE_MOB_TAG = "tetra_gateways.rift_wave_mob";
    public static final String RIFT_DAMAGE_ADDITION_TAG = "tetra_gateways.rift_damage_addition";
    public static final String RIFT_DAMAGE_MULTIPLIER_TAG = "tetra_gateways.rift_damage_multiplier";

    private static final int TICKS_PER_SECOND = 20;

    private RiftGatewayBehavior() {}

    public static int getChallengeTime(GatewayEntity gateway, int original) {
        ItemStack source = getSourcePearl(gateway);
        if (source.m_41619_()) {
            return original;
        }

        int value = EffectHelper.getEffectLevel(source, RiftEffects.RIFT_CHALLENGE_TIME);
        if (value <= 0) {
            return original;
        }

        // Effect levels count seconds; for example, a level of 45 gives 900 ticks.
        return value * TICKS_PER_SECOND;
    }

    public static int getWaveInterval(GatewayEntity gateway, int original) {
        ItemStack source = getSourcePearl(gateway);
        if (source.m_41619_()) {
            return original;
        }

        int value = EffectHelper.getEffectLevel(source, RiftEffects.RIFT_WAVE_INTERVAL);
        if (value <= 0) {
            return original;
        }

        return value * TICKS_PER_SECOND;
    }

    public static int getWaveCount(GatewayEntity gateway, int original) {
        ItemStack source = getSourcePearl(gateway);
        if (source.m_41619_()) {
            return original;
        }

        int value = EffectHelper.getEffectLevel(source, RiftEffects.RIFT_WAVE_COUNT);
        if (value <= 0) {
            return original;
        }

        // The clamp never changes the value here, because levels of zero or less have already
        // returned original.
        return Math.max(1, value);
    }

    public static int getCurrentWaveNumber(GatewayEntity gateway) {
        // getWave() is treated as zero-based, so the first wave reports 1.
        return Math.max(1, gateway.getWave() + 1);
    }

    /**
     * Raises the pearl's reward count by 30% per wave reached, rounding up. For example, base 2 at
     * wave index 2 gives completedWaves 3 and multiplier 1.9, and ceil(3.8) is 4.
     */
    public static int getWaveRewardCount(ItemStack source, GatewayEntity gateway) {
        int baseCount = RiftPearlData.getRewardCount(source);
        int completedWaves = Math.max(1, gateway.getWave() + 1);
        double multiplier = 1.0 + (completedWaves * 0.30);
        return Math.max(1, (int) Math.ceil(baseCount * multiplier));
    }

    public static boolean trySpawnRiftWave(ServerLevel level, GatewayEntity gateway, List<LivingEntity> spawned) {
        ItemStack source = getSourcePearl(gateway);
        if (source.m_41619_()) {
            return false;
        }

        List<EntityType<?>> pool = getEntityPool(level, gateway, source);
        if (pool.isEmpty()) {
            return false;
        }

        // The effect level sets how many pool entries are picked (at least one), and the rounded
        // efficiency sets how many mobs of each are spawned. For example, level 2 with efficiency
        // 2.6 picks two entries and spawns three of each.
        int pickCount = Math.max(1, EffectHelper.getEffectLevel(source, RiftEffects.RIFT_MOB_SPAWN));
        int countPerType = Math.max(1, Math.round(EffectHelper.getEffectEfficiency(source, RiftEffects.RIFT_MOB_SPAWN)));

        // Shuffling changes the list in place; it is a fresh list built by getEntityPool. A type
        // that appears more than once in it can be picked more than once.
        Collections.shuffle(pool);
        List<EntityType<?>> selected = pool.stream().limit(pickCount).toList();
        for (EntityType<?> type : selected) {
            for (int i = 0; i < countPerType; i++) {
                LivingEntity entity = createEntity(type, level);
                if (entity == null) {
                    continue;
                }

                // The flag is set before Wave.spawnWaveEntity, so it is already on the mob when
                // the mob is placed.
                entity.getPersistentData().m_128379_(RIFT_WAVE_MOB_TAG, true);
                LivingEntity spawnedEntity = Wave.spawnWaveEntity(level, gateway.m_20182_(), gateway,
                        gateway.getCurrentWave(), new RiftWaveEntity(entity));
                if (spawnedEntity != null) {
                    spawned.add(spawnedEntity);
                }
            }
        }

        // False lets the mixin fall back to normal spawning, for example when no type produced a
        // living entity.
        return !spawned.isEmpty();
    }

    private static ItemStack getSourcePearl(GatewayEntity gateway) {
        ItemStack source = RiftPearlData.readSourcePearl(gateway.getPersistentData());
        // Only the rift gate pearl item counts as a source; any other stored stack is treated as
        // no pearl.
        if (source.m_41619_() || source.m_41720_() != ModItems.RIFT_GATE_PEARL.get()) {
            return ItemStack.f_41583_;
        }
        return source;
    }

    private static List<EntityType<?>> getEntityPool(ServerLevel level, GatewayEntity gateway, ItemStack source) {
        // Local spawn mode takes priority: while it is active, pools A, B and C are ignored even
        // if their effects are set.
        if (EffectHelper.getEffectLevel(source, RiftEffects.RIFT_LOCAL_SPAWN_MODE) > 0) {
            return getLocalPool(level, gateway.m_20183_());
        }

        List<EntityType<?>> result = new ArrayList<>();
        if (EffectHelper.getEffectLevel(source, RiftEffects.RIFT_POOL_A) > 0) {
            // Pools are concatenated, so an id listed in several enabled pools appears several
            // times and is more likely to be picked.
            appendConfiguredPool(result, "a");
        }
        if (EffectHelper.getEffectLevel(source, RiftEffects.RIFT_POOL_B) > 0) {
            appendConfiguredPool(result, "b");
        }
        if (EffectHelper.getEffectLevel(source, RiftEffects.RIFT_POOL_C) > 0) {
            appendConfiguredPool(result, "c");
        }
        return result;
    }

    /**
     * Gathers the spawn entries of the biome at pos across all mob categories, skipping MISC
     * types. A type listed in several entries is added once per entry.
     */
    private static List<EntityType<?>> getLocalPool(ServerLevel level, BlockPos pos) {
        List<EntityType<?>> result = new ArrayList<>();
        for (MobCategory category : MobCategory.values()) {
            Biome biome = level.m_204166_(pos).m_203334_();
            biome.m_47518_().m_151798_(category).m_146338_().forEach(data -> {
                if (data.f_48404_ != null && data.f_48404_.m_20674_() != MobCategory.MISC) {
                    result.add(data.f_48404_);
                }
            });
        }
        return result;
    }

    private static void appendConfiguredPool(List<EntityType<?>> result, String pool) {
        for (ResourceLocation id : RiftConfigBridge.getPool(pool)) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
            // Types that come back null, or that belong to the MISC category, are skipped.
            if (type != null && type.m_20674_() != MobCategory.MISC) {
                result.add(type);
            }
        }
    }

    private static LivingEntity createEntity(EntityType<?> type, ServerLevel level) {
        Entity entity = type.m_20615_(level);
        // Non-living results give null, and the spawn loop skips that iteration.
        if (entity instanceof LivingEntity living) {
            return living;
        }
        return null;
    }

    /**
     * Hands out the entity that was already created, so getCount is 1 and the loop in
     * trySpawnRiftWave controls how many mobs are made.
     */
    private record RiftWaveEntity(LivingEntity entity) implements WaveEntity {
        @Override
        public LivingEntity createEntity(Level level) {
            return entity;
        }

        @Override
        public MutableComponent getDescription() {
            return entity.m_6095_().m_20676_().m_6881_();
        }

        @Override
        public boolean shouldFinalizeSpawn() {
            return true;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Codec<? extends WaveEntity> getCodec() {
            return StandardWaveEntity.CODEC;
        }
    }
}
