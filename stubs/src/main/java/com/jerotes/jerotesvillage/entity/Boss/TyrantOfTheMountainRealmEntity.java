// Stand-in for Jerotes Village's TyrantOfTheMountainRealmEntity: hurtAbout lets at most a twentieth of its health through a hit.
package com.jerotes.jerotesvillage.entity.Boss;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class TyrantOfTheMountainRealmEntity extends Monster {
    public static final EntityType<TyrantOfTheMountainRealmEntity> TYPE =
            EntityType.Builder.<TyrantOfTheMountainRealmEntity>m_20704_(TyrantOfTheMountainRealmEntity::new, MobCategory.MONSTER).m_20699_(2.0F, 4.0F).m_20712_("jerotesvillage:tyrant_of_the_mountain_realm");
    public TyrantOfTheMountainRealmEntity(EntityType<? extends TyrantOfTheMountainRealmEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(600.0D);
        m_21153_(m_21233_());
    }

    public float hurtAbout(float amount) {
        return Math.min(amount, m_21233_() / 20);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, hurtAbout(amount));
    }
}
