// Stand-in for EEEAB's Mobs EntityGuardianLaser: a beam 30 blocks long from its caster's facing; each tick it strikes what living
// thing it crosses, adding (when an EEEAB mob casts it) a share of the target's health.
package com.eeeab.eeeabsmobs.sever.entity.effect;

import com.eeeab.eeeabsmobs.sever.entity.mob.IMob;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityGuardianLaser extends Entity {
    public static final EntityType<EntityGuardianLaser> TYPE =
            EntityType.Builder.<EntityGuardianLaser>m_20704_(EntityGuardianLaser::new, MobCategory.MISC).m_20699_(0.1F, 0.1F).m_20712_("eeeabsmobs:guardian_laser");
    private LivingEntity caster;
    private int duration;

    public EntityGuardianLaser(EntityType<? extends EntityGuardianLaser> type, Level level) {
        super(type, level);
    }

    public EntityGuardianLaser(Level level, LivingEntity caster, double x, double y, double z, int duration) {
        this(TYPE, level);
        this.caster = caster;
        this.duration = duration;
        m_7678_(x, y, z, caster.m_146908_(), 0.0F);
    }

    public float getDamage() {
        return 5.0F;
    }

    public void beamTick() {
        double yaw = Math.toRadians(m_146908_());
        Vec3 start = m_20182_().m_82520_(0, 1, 0);
        for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(30.0D), living -> living != caster)) {
            boolean crossed = false;
            for (double along = 0; along <= 30 && !crossed; along += 0.5D) {
                crossed = target.m_20191_().m_82400_(0.3D).m_82390_(start.m_82520_(-Math.sin(yaw) * along, 0, Math.cos(yaw) * along));
            }
            if (!crossed) continue;
            float damage = getDamage();
            if (caster instanceof IMob mob) damage += mob.getDamageAmountByTargetHealthPct(target);
            target.m_6469_(new DamageSource(DamageTypes.f_268515_, this, caster), damage);
        }
    }

    @Override
    public void m_8119_() {
        if (duration-- <= 0) m_146870_();
        else beamTick();
    }
}
