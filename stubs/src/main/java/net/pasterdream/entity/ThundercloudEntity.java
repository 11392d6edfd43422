// Stand-in for Paster Dream's ThundercloudEntity: a cloud monster whose own hurt lets one hit through every 20 ticks.
package net.pasterdream.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ThundercloudEntity extends Monster {
    public static final EntityType<ThundercloudEntity> TYPE =
            EntityType.Builder.<ThundercloudEntity>m_20704_(ThundercloudEntity::new, MobCategory.MONSTER).m_20699_(1.0F, 1.0F).m_20712_("pasterdream:thundercloud");
    private int lastHurtTime = -20;

    public ThundercloudEntity(EntityType<? extends ThundercloudEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19797_ - lastHurtTime < 20) return false;
        lastHurtTime = f_19797_;
        return super.m_6469_(source, amount);
    }
}
