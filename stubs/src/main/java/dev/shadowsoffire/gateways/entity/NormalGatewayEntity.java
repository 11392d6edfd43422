// Stand-in for Gateways' NormalGatewayEntity: the gateway entity of a NormalGateway; done once its waves are all won.
package dev.shadowsoffire.gateways.entity;

import dev.shadowsoffire.gateways.gate.NormalGateway;
import dev.shadowsoffire.gateways.gate.Wave;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NormalGatewayEntity extends GatewayEntity {
    /** Stand-in: the gateway's type and size; the server's gateways are made by their gate, the type makes the client's copies. */
    public static final EntityType<NormalGatewayEntity> TYPE = EntityType.Builder.<NormalGatewayEntity>m_20704_(
            (type, level) -> new NormalGatewayEntity(level, null, null), MobCategory.MISC).m_20699_(2.0F, 3.0F).m_20712_("normal_gateway");

    public NormalGatewayEntity(Level level, Player placer, NormalGateway gate) {
        super(TYPE, level, gate);
    }

    @Override
    public NormalGateway getGateway() {
        return (NormalGateway) gate;
    }

    @Override
    public Wave getCurrentWave() {
        return getGateway().getWave(wave);
    }

    /** True once the wave count has passed the last wave. */
    @Override
    public boolean isLastWave() {
        return wave >= getGateway().getNumWaves();
    }
}
