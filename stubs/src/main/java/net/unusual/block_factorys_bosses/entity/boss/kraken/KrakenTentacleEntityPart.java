// Stand-in for Bosses'Rise's KrakenTentacleEntityPart: a part of a kraken tentacle's body.
package net.unusual.block_factorys_bosses.entity.boss.kraken;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.PartEntity;

public class KrakenTentacleEntityPart extends PartEntity<Entity> {
    public KrakenTentacleEntityPart(Entity parent) {
        super(parent);
    }
}
