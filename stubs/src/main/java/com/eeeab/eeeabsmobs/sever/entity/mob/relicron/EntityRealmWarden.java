// Stand-in for EEEAB's Mobs EntityRealmWarden: takes half from shots and half again in its second phase; too heavy to push.
package com.eeeab.eeeabsmobs.sever.entity.mob.relicron;

import com.eeeab.animate.server.animation.Animation;
import com.eeeab.eeeabsmobs.sever.entity.mob.CrackinessEntity;
import com.eeeab.eeeabsmobs.sever.entity.mob.IBoss;
import com.eeeab.eeeabsmobs.sever.entity.util.ModEntityUtils;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EntityRealmWarden extends EntityAbsRelicron implements IBoss, CrackinessEntity<EntityRealmWarden> {
    public static final EntityType<EntityRealmWarden> TYPE =
            EntityType.Builder.<EntityRealmWarden>m_20704_(EntityRealmWarden::new, MobCategory.MONSTER).m_20699_(2.0F, 4.0F).m_20712_("eeeabsmobs:realm_warden");
    private static final Animation[] ANIMATIONS = {Animation.create(40), Animation.create(60)};

    public EntityRealmWarden(EntityType<? extends EntityRealmWarden> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(700.0D);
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
        if (ModEntityUtils.isProjectileSource(source)) amount *= 0.5F;
        if (m_21223_() < m_21233_() / 2) amount *= 0.5F;
        return super.m_6469_(source, amount);
    }
}
