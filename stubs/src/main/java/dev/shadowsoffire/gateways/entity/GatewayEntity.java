// Stand-in for Gateways' GatewayEntity: an open gateway. After each wave's setup time it spawns the wave; once the
// wave's entities are all dead it posts WaveEnd and moves to the next wave, until the last wave closes it. A wave
// still alive at its time limit fails the gateway.
package dev.shadowsoffire.gateways.entity;

import java.util.ArrayList;
import java.util.List;

import dev.shadowsoffire.gateways.event.GateEvent;
import dev.shadowsoffire.gateways.gate.Gateway;
import dev.shadowsoffire.gateways.gate.Wave;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

public abstract class GatewayEntity extends Entity {
    protected final Gateway gate;
    /** The current wave, from 0. */
    protected int wave;
    private int ticks;
    private boolean waveActive;
    private final List<LivingEntity> currentWaveEntities = new ArrayList<>();

    public GatewayEntity(EntityType<?> type, Level level, Gateway gate) {
        super(type, level);
        this.gate = gate;
    }

    public Gateway getGateway() {
        return gate;
    }

    public int getWave() {
        return wave;
    }

    public abstract Wave getCurrentWave();

    /** Ticks before the current wave spawns. */
    public int getSetupTime() {
        return getCurrentWave().setupTime();
    }

    /** Ticks the current wave may last. */
    public int getMaxWaveTime() {
        return getCurrentWave().maxWaveTime();
    }

    public abstract boolean isLastWave();

    /** Drops a reward at the gateway. */
    public void spawnCompletionItem(ItemStack stack) {
        m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
    }

    /** Once the gateway is in the level (the game plays its opening sound; the stand-in has none). */
    public void onGateCreated() {
    }

    @Override
    public void m_8119_() {
        if (m_9236_().f_46443_) return;
        ticks++;
        if (!waveActive) {
            if (ticks < getSetupTime()) return;
            currentWaveEntities.addAll(getCurrentWave().spawnWave((ServerLevel) m_9236_(), m_20182_(), this));
            waveActive = true;
            ticks = 0;
            return;
        }
        currentWaveEntities.removeIf(entity -> !entity.m_6084_());
        if (currentWaveEntities.isEmpty()) {
            MinecraftForge.EVENT_BUS.post(new GateEvent.WaveEnd(this));
            wave++;
            waveActive = false;
            ticks = 0;
            if (isLastWave()) m_146870_();
        } else if (ticks >= getMaxWaveTime()) {
            currentWaveEntities.forEach(Entity::m_146870_);
            m_146870_();
        }
    }
}
