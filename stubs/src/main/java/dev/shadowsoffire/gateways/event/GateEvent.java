// Stand-in for Gateways' GateEvent: events of an open gateway, on the Forge bus.
package dev.shadowsoffire.gateways.event;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import dev.shadowsoffire.gateways.gate.Wave;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class GateEvent extends EntityEvent {
    public GateEvent(GatewayEntity gate) {
        super(gate);
    }

    @Override
    public GatewayEntity getEntity() {
        return (GatewayEntity) super.getEntity();
    }

    /** A wave's entities are all dead; the gateway is still on that wave. */
    public static class WaveEnd extends GateEvent {
        public WaveEnd(GatewayEntity gate) {
            super(gate);
        }
    }

    /** One entity of a wave has spawned. */
    public static class WaveEntitySpawned extends GateEvent {
        private final LivingEntity entity;

        public WaveEntitySpawned(GatewayEntity gate, Wave wave, LivingEntity entity) {
            super(gate);
            this.entity = entity;
        }

        public LivingEntity getWaveEntity() {
            return entity;
        }
    }
}
