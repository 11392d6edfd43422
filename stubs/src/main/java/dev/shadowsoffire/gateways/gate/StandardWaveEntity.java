// Stand-in for Gateways' StandardWaveEntity: a count of one entity type.
package dev.shadowsoffire.gateways.gate;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public record StandardWaveEntity(EntityType<?> type, int count) implements WaveEntity {
    public static final Codec<StandardWaveEntity> CODEC = new Codec<>() {
    };

    @Override
    public LivingEntity createEntity(Level level) {
        return type.m_20615_(level) instanceof LivingEntity living ? living : null;
    }

    @Override
    public MutableComponent getDescription() {
        return type.m_20676_().m_6881_();
    }

    @Override
    public boolean shouldFinalizeSpawn() {
        // Always true in this stub, whereas Gateways reads this choice from each wave entity's
        // data.
        return true;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Codec<? extends WaveEntity> getCodec() {
        return CODEC;
    }
}
