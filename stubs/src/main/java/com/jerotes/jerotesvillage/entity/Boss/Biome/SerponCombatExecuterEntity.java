// Stand-in for Jerotes Village's SerponCombatExecuterEntity: a serpon boss that can't be hurt until it truly comes (100 ticks), blocks
// while aggressive, has a strength base, a damage cap and cooldown, fire absorption, fury below half health and a last stand below a
// tenth; it rushes, blows wind and breathes flame at its target, with particles.
package com.jerotes.jerotesvillage.entity.Boss.Biome;

import com.jerotes.jerotesvillage.entity.Humanoid.Serpon.SerponEntity;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class SerponCombatExecuterEntity extends SerponEntity {
    public static final EntityType<SerponCombatExecuterEntity> TYPE =
            EntityType.Builder.<SerponCombatExecuterEntity>m_20704_(SerponCombatExecuterEntity::new, MobCategory.MONSTER).m_20699_(0.8F, 2.2F).m_20712_("jerotesvillage:serpon_combat_executer");
    private static final SimpleParticleType SWEEP = new SimpleParticleType(false);
    private int age;
    private int damageCooldown;
    private int attackTimer;
    private boolean trueCome, fury, last;

    public SerponCombatExecuterEntity(EntityType<? extends SerponEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(500.0D);
        addAttribute(Attributes.f_22281_, 12.0D);
        m_21153_(m_21233_());
    }

    public boolean isTrueCome() {
        return trueCome;
    }

    public boolean isFury() {
        return fury;
    }

    public boolean isLast() {
        return last;
    }

    public boolean hasDamageCap() {
        return true;
    }

    public boolean hasDamageCooldownTick() {
        return true;
    }

    public double FireAbsorptionPercentage() {
        return 0.5D;
    }

    public float serponStrengthBase() {
        return isFury() ? 2.0F : 1.5F;
    }

    /** Its guard turns aside what strikes it directly. */
    public boolean isDamageSourceBlocks(DamageSource source) {
        return source.m_7640_() != null && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    @Override
    public boolean m_21275_(DamageSource source) {
        return isFury() && isDamageSourceBlocks(source);
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!isTrueCome()) return false;
        if (m_5912_() && isDamageSourceBlocks(source)) return false;
        if (hasDamageCooldownTick()) {
            if (damageCooldown > 0) return false;
            damageCooldown = 10;
        }
        amount /= serponStrengthBase();
        if (isFury()) amount *= 0.5F;
        if (source.m_269533_(DamageTypeTags.f_268745_)) amount *= (float) (1.0D - FireAbsorptionPercentage());
        if (hasDamageCap()) amount = Math.min(amount, m_21233_() / 50);
        if (!isLast()) amount = Math.max(0, Math.min(amount, m_21223_() - m_21233_() / 10));
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (++age >= 100) trueCome = true;
        if (damageCooldown > 0) damageCooldown--;
        fury = m_21223_() < m_21233_() / 2;
        last = m_21223_() <= m_21233_() / 10;
        m_9236_().m_7106_(SWEEP, m_20185_(), m_20186_() + 1, m_20189_(), 0, 0, 0);
        if (m_9236_() instanceof ServerLevel server) server.m_8767_(SWEEP, m_20185_(), m_20186_() + 1, m_20189_(), 1, 0, 0, 0, 0);
        LivingEntity target = m_5448_();
        if (target != null && ++attackTimer % 40 == 0 && target.m_20280_(this) < 256) {
            switch (attackTimer / 40 % 3) {
                case 0 -> RushAttack();
                case 1 -> WindAttack();
                default -> FlameAttack();
            }
        }
    }

    /** It dashes to its target and strikes it. */
    public void RushAttack() {
        LivingEntity target = m_5448_();
        m_6034_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        m_7327_(target);
        m_9236_().m_7106_(SWEEP, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
        if (m_9236_() instanceof ServerLevel server) server.m_8767_(SWEEP, m_20185_(), m_20186_(), m_20189_(), 8, 0.5, 0.5, 0.5, 0.1);
    }

    /** A gust that throws back everything living within 6 blocks. */
    public void WindAttack() {
        for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(6.0D), living -> living != this)) {
            living.m_147240_(2.0D, m_20185_() - living.m_20185_(), m_20189_() - living.m_20189_());
        }
        m_9236_().m_7106_(SWEEP, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
        if (m_9236_() instanceof ServerLevel server) server.m_8767_(SWEEP, m_20185_(), m_20186_(), m_20189_(), 16, 3, 0.5, 3, 0.2);
    }

    /** Flame breathed at its target. */
    public void FlameAttack() {
        LivingEntity target = m_5448_();
        target.m_6469_(new DamageSource(DamageTypes.f_268631_, this, this), 6.0F);
        m_9236_().m_7106_(SWEEP, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 0, 0, 0);
        if (m_9236_() instanceof ServerLevel server) server.m_8767_(SWEEP, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 12, 0.5, 0.5, 0.5, 0.05);
    }

    /** Its strike knocks the target back. */
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living) {
            living.m_147240_(1.0D, m_20185_() - living.m_20185_(), m_20189_() - living.m_20189_());
            m_9236_().m_7106_(SWEEP, living.m_20185_(), living.m_20186_() + 1, living.m_20189_(), 0, 0, 0);
            if (m_9236_() instanceof ServerLevel server) server.m_8767_(SWEEP, living.m_20185_(), living.m_20186_() + 1, living.m_20189_(), 4, 0.2, 0.2, 0.2, 0);
        }
        return hit;
    }

    @Override
    protected void m_6153_() {
        m_9236_().m_7106_(SWEEP, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
        if (m_9236_() instanceof ServerLevel server) server.m_8767_(SWEEP, m_20185_(), m_20186_(), m_20189_(), 20, 1, 1, 1, 0.1);
        super.m_6153_();
    }
}
