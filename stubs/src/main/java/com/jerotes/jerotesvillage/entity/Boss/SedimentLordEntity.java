// Stand-in for Jerotes Village's SedimentLordEntity: it blocks a hit on a roll of 8 or more out of 10.
package com.jerotes.jerotesvillage.entity.Boss;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SedimentLordEntity extends Monster {
    public static final EntityType<SedimentLordEntity> TYPE =
            EntityType.Builder.<SedimentLordEntity>m_20704_(SedimentLordEntity::new, MobCategory.MONSTER).m_20699_(2.0F, 4.0F).m_20712_("jerotesvillage:sediment_lord");
    public SedimentLordEntity(EntityType<? extends SedimentLordEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(350.0D);
        m_21153_(m_21233_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_217043_().m_216339_(1, 10) >= 8) return false;
        return super.m_6469_(source, amount);
    }
}
