// Stand-in for EEEAB's Mobs EntityNamelessGuardian: shots do it no harm, and after a hit it takes none for 30 ticks.
package com.eeeab.eeeabsmobs.sever.entity.mob.relicron;

import com.eeeab.eeeabsmobs.sever.entity.util.ModEntityUtils;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EntityNamelessGuardian extends EntityAbsRelicron {
    public static final EntityType<EntityNamelessGuardian> TYPE =
            EntityType.Builder.<EntityNamelessGuardian>m_20704_(EntityNamelessGuardian::new, MobCategory.MONSTER).m_20699_(1.5F, 4.0F).m_20712_("eeeabsmobs:nameless_guardian");
    private int guardianInvulnerableTime;

    public EntityNamelessGuardian(EntityType<? extends EntityNamelessGuardian> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(600.0D);
        m_21153_(m_21233_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (guardianInvulnerableTime > 0 || ModEntityUtils.isProjectileSource(source)) return false;
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) guardianInvulnerableTime = 30;
        return hurt;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (guardianInvulnerableTime > 0) guardianInvulnerableTime--;
    }
}
