// Stand-in for Gateways' Gateway: a gateway definition that opens gateway entities.
package dev.shadowsoffire.gateways.gate;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface Gateway {
    GatewayEntity createEntity(Level level, Player summoner);

    GateRules rules();
}
