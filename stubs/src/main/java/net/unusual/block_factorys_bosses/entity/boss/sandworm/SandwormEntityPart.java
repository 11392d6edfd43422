// Stand-in for Bosses'Rise's SandwormEntityPart: a part of the sandworm's body.
package net.unusual.block_factorys_bosses.entity.boss.sandworm;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.PartEntity;

public class SandwormEntityPart extends PartEntity<Entity> {
    public SandwormEntityPart(Entity parent) {
        super(parent);
    }
}
