// Stand-in for Minecraft's MobSpawnSettings: the entity types a biome spawns, by spawn group.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners;

    /** Stand-in construction: the spawners of each group. */
    public MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    /** getMobs */
    public WeightedRandomList<SpawnerData> m_151798_(MobCategory category) {
        return WeightedRandomList.m_146328_(spawners.getOrDefault(category, List.of()));
    }

    public static class SpawnerData {
        /** type */
        public final EntityType<?> f_48404_;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.f_48404_ = type;
        }
    }
}
