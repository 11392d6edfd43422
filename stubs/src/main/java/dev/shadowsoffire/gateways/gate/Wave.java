// Stand-in for Gateways' Wave: the entities of one wave, its setup time and its time limit (ticks).
package dev.shadowsoffire.gateways.gate;

import java.util.ArrayList;
import java.util.List;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import dev.shadowsoffire.gateways.event.GateEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

public class Wave {
    private final List<WaveEntity> entities;
    private final int setupTime;
    private final int maxWaveTime;

    public Wave(List<WaveEntity> entities, int setupTime, int maxWaveTime) {
        this.entities = entities;
        this.setupTime = setupTime;
        this.maxWaveTime = maxWaveTime;
    }

    public int setupTime() {
        return setupTime;
    }

    public int maxWaveTime() {
        return maxWaveTime;
    }

    /** Spawns every entity of the wave at the gate; returns those that spawned. */
    public List<LivingEntity> spawnWave(ServerLevel level, Vec3 pos, GatewayEntity gate) {
        List<LivingEntity> spawned = new ArrayList<>();
        for (WaveEntity entity : entities) {
            for (int i = 0; i < entity.getCount(); i++) {
                LivingEntity living = spawnWaveEntity(level, pos, gate, this, entity);
                if (living != null) spawned.add(living);
            }
        }
        return spawned;
    }

    /** Spawns one entity of a wave at the position and posts WaveEntitySpawned; null when it cannot be made. */
    public static LivingEntity spawnWaveEntity(ServerLevel level, Vec3 pos, GatewayEntity gate, Wave wave, WaveEntity toSpawn) {
        LivingEntity entity = toSpawn.createEntity(level);
        if (entity == null) return null;
        entity.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        level.m_7967_(entity);
        MinecraftForge.EVENT_BUS.post(new GateEvent.WaveEntitySpawned(gate, wave, entity));
        return entity;
    }
}
