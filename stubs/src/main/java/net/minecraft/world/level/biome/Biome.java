// Stand-in for Minecraft's Biome: what it spawns; the stand-in's world is all plains.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class Biome {
    /** Stand-in: plains, with its usual monsters and a cow. */
    public static final Biome PLAINS = new Biome(new MobSpawnSettings(Map.of(
            MobCategory.MONSTER, List.of(new MobSpawnSettings.SpawnerData(EntityType.f_20501_, 95, 4, 4),
                    new MobSpawnSettings.SpawnerData(EntityType.f_20524_, 100, 4, 4)),
            MobCategory.CREATURE, List.of(new MobSpawnSettings.SpawnerData(EntityType.f_20557_, 8, 4, 4)))));

    private final MobSpawnSettings mobSettings;

    public Biome(MobSpawnSettings mobSettings) {
        this.mobSettings = mobSettings;
    }

    /** getMobSettings */
    public MobSpawnSettings m_47518_() {
        return mobSettings;
    }
}
