// Stand-in for EEEAB's Mobs EntityRelicAnnihilator: takes half while it fights a target; too heavy to push.
package com.eeeab.eeeabsmobs.sever.entity.mob.relicron;

import com.eeeab.animate.server.animation.Animation;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EntityRelicAnnihilator extends EntityAbsRelicron {
    public static final EntityType<EntityRelicAnnihilator> TYPE =
            EntityType.Builder.<EntityRelicAnnihilator>m_20704_(EntityRelicAnnihilator::new, MobCategory.MONSTER).m_20699_(2.0F, 4.0F).m_20712_("eeeabsmobs:relic_annihilator");
    private static final Animation[] ANIMATIONS = {Animation.create(30), Animation.create(50)};

    public EntityRelicAnnihilator(EntityType<? extends EntityRelicAnnihilator> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(500.0D);
        m_21153_(m_21233_());
    }

    public Animation[] getAnimations() {
        return ANIMATIONS.clone();
    }

    public boolean canBePushedByEntity(Entity entity) {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_5448_() != null) amount *= 0.5F;
        return super.m_6469_(source, amount);
    }
}
