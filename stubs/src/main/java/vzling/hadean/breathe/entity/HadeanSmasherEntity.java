// Stand-in for Hadean Breathe's HadeanSmasherEntity: a boss whose hits are capped at 30 and followed by 60 immune ticks.
package vzling.hadean.breathe.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class HadeanSmasherEntity extends HadeanBoss {
    public static final EntityType<HadeanSmasherEntity> TYPE =
            EntityType.Builder.<HadeanSmasherEntity>m_20704_(HadeanSmasherEntity::new, MobCategory.MONSTER).m_20699_(1.6F, 3.2F).m_20712_("hadean_breathe:hadean_smasher");
    public HadeanSmasherEntity(EntityType<? extends HadeanSmasherEntity> type, Level level) {
        super(type, level, 500.0D);
    }

    @Override
    public int getDamageTime() {
        return 60;
    }

    @Override
    public float getDamageMap() {
        return 30.0F;
    }
}
