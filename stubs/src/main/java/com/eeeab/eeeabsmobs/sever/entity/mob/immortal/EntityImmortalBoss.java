// Stand-in for EEEAB's Mobs EntityImmortalBoss: it blocks a hit whenever its block timer has run out (then guards 20 ticks, and
// blocks again 60 ticks on); hits from the side or behind do half, and less the more foes stand around it; it adapts to each kind of
// damage; its strikes add a share of the target's maximum health.
package com.eeeab.eeeabsmobs.sever.entity.mob.immortal;

import com.eeeab.eeeabsmobs.sever.entity.mob.IBoss;
import com.eeeab.eeeabsmobs.sever.entity.util.damage.DamageAdaptation;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EntityImmortalBoss extends EntityAbsImmortal implements IBoss {
    public static final EntityType<EntityImmortalBoss> TYPE =
            EntityType.Builder.<EntityImmortalBoss>m_20704_(EntityImmortalBoss::new, MobCategory.MONSTER).m_20699_(1.2F, 3.0F).m_20712_("eeeabsmobs:immortal");
    private static final SoundEvent ADAPTED = new SoundEvent(new ResourceLocation("eeeabsmobs", "immortal_adapted"));
    private final DamageAdaptation adaptation = new DamageAdaptation();
    private int timeUntilBlock;
    private int invalidAttackCount;
    private int closeProximityTickCount;
    private boolean blocking;
    private int stunTicks;
    private DamageSource lastHurtSource;

    public EntityImmortalBoss(EntityType<? extends EntityImmortalBoss> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(800.0D);
        addAttribute(Attributes.f_22281_, 10.0D);
        m_21153_(m_21233_());
    }

    public boolean inBlocking() {
        return blocking;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (timeUntilBlock <= 0 || inBlocking()) {
            if (!blocking) timeUntilBlock = 60;
            blocking = true;
            invalidAttackCount++;
            return false;
        }
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
            double yaw = Math.toRadians(m_146908_());
            double facing = (-Math.sin(yaw) * dx + Math.cos(yaw) * dz) / Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
            if (facing < 0.7D) amount *= 0.5F;
        }
        int foes = m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(8.0D), living -> living != this).size();
        amount *= 1 - Mth.m_14036_((foes - 1) * 0.25F, 0.0F, 0.75F);
        lastHurtSource = source;
        stunCheck(source);
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return timeUntilBlock <= 0 || super.m_6673_(source);
    }

    /** A hit of a kind it isn't used to yet stuns it for 10 ticks. */
    public void stunCheck(DamageSource source) {
        if (!adaptation.isFullyAdapted(this, source)) stunTicks = 10;
    }

    /** Damage taken passes through its adaptation first. */
    @Override
    public void m_21153_(float health) {
        float damage = m_21223_() - health;
        if (damage > 0 && lastHurtSource != null) {
            damage = adaptation.isFullyAdapted(this, lastHurtSource) ? 0 : adaptation.adaptToDamage(this, lastHurtSource, damage, m_21233_());
            health = m_21223_() - damage;
        }
        super.m_21153_(health);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return adaptation.isFullyAdapted(this, source) ? ADAPTED : super.m_7975_(source);
    }

    /** Its strike: the base damage plus hitEntityMaxHealth of the target's maximum health. */
    public boolean doHurtTarget(DamageSource source, LivingEntity target, boolean disableShield, boolean ignoreInvulnerable, boolean knockback,
                                float hitEntityMaxHealth, float baseDamage) {
        if (ignoreInvulnerable) target.f_19802_ = 0;
        boolean hit = target.m_6469_(source, baseDamage + target.m_21233_() * hitEntityMaxHealth);
        if (hit && knockback) target.m_147240_(0.5D, m_20185_() - target.m_20185_(), m_20189_() - target.m_20189_());
        return hit;
    }

    @Override
    public boolean m_7327_(Entity target) {
        return target instanceof LivingEntity living && doHurtTarget(m_269291_().m_269333_(this), living, false, false, true,
                0.1F, (float) m_21133_(Attributes.f_22281_));
    }

    @Override
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        return super.m_147207_(effect, source);
    }

    @Override
    public void m_147215_(MobEffectInstance effect, Entity source) {
        super.m_147215_(effect, source);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (timeUntilBlock > 0) timeUntilBlock--;
        blocking = timeUntilBlock > 40;
        if (stunTicks > 0) stunTicks--;
        LivingEntity target = m_5448_();
        closeProximityTickCount = target != null && target.m_20280_(this) < 9 ? closeProximityTickCount + 1 : 0;
    }
}
