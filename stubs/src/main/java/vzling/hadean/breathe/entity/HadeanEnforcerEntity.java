// Stand-in for Hadean Breathe's HadeanEnforcerEntity: a boss whose hits are capped at 25 and followed by 50 immune ticks.
package vzling.hadean.breathe.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class HadeanEnforcerEntity extends HadeanBoss {
    public static final EntityType<HadeanEnforcerEntity> TYPE =
            EntityType.Builder.<HadeanEnforcerEntity>m_20704_(HadeanEnforcerEntity::new, MobCategory.MONSTER).m_20699_(1.4F, 3.0F).m_20712_("hadean_breathe:hadean_enforcer");
    public HadeanEnforcerEntity(EntityType<? extends HadeanEnforcerEntity> type, Level level) {
        super(type, level, 400.0D);
    }

    @Override
    public int getDamageTime() {
        return 50;
    }

    @Override
    public float getDamageMap() {
        return 25.0F;
    }
}
