// Stand-in for Hadean Breathe's HadeanBlasterEntity: a boss whose hits are capped at 20 and followed by 40 immune ticks.
package vzling.hadean.breathe.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class HadeanBlasterEntity extends HadeanBoss {
    public static final EntityType<HadeanBlasterEntity> TYPE =
            EntityType.Builder.<HadeanBlasterEntity>m_20704_(HadeanBlasterEntity::new, MobCategory.MONSTER).m_20699_(1.4F, 3.0F).m_20712_("hadean_breathe:hadean_blaster");
    public HadeanBlasterEntity(EntityType<? extends HadeanBlasterEntity> type, Level level) {
        super(type, level, 300.0D);
    }

    @Override
    public int getDamageTime() {
        return 40;
    }

    @Override
    public float getDamageMap() {
        return 20.0F;
    }
}
