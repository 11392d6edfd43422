// Stand-in for Bosses'Rise's CannonballEntity: the cannonball its ship fires.
package net.unusual.block_factorys_bosses.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class CannonballEntity extends Entity {
    public static final EntityType<CannonballEntity> TYPE =
            EntityType.Builder.<CannonballEntity>m_20704_(CannonballEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("block_factorys_bosses:cannonball");
    public CannonballEntity(EntityType<? extends CannonballEntity> type, Level level) {
        super(type, level);
    }
}
