// Stand-in for Cataclysm's Kobolediator_Entity: spawns asleep; a hit only wakes it, and projectiles do it no harm.
package com.github.L_Ender.cataclysm.entity.InternalAnimationMonster;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Kobolediator_Entity extends Internal_Animation_Monster {
    public static final EntityType<Kobolediator_Entity> TYPE =
            EntityType.Builder.<Kobolediator_Entity>m_20704_(Kobolediator_Entity::new, MobCategory.MONSTER).m_20699_(2.0F, 5.0F).m_20712_("cataclysm:kobolediator");
    private boolean sleep = true;

    public Kobolediator_Entity(EntityType<? extends Kobolediator_Entity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(260.0D);
        m_21153_(m_21233_());
    }

    public boolean isSleep() {
        return sleep;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (sleep && !source.m_269533_(DamageTypeTags.f_268738_)) {
            sleep = false;
            return false;
        }
        if (source.m_269533_(DamageTypeTags.f_268524_)) return false;
        return super.m_6469_(source, amount);
    }
}
