// Stand-in for Gateways' WaveEntity: one kind of entity a wave spawns, and how many.
package dev.shadowsoffire.gateways.gate;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public interface WaveEntity {
    LivingEntity createEntity(Level level);

    MutableComponent getDescription();

    boolean shouldFinalizeSpawn();

    int getCount();

    Codec<? extends WaveEntity> getCodec();
}
