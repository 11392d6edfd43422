// Stand-in for what Hadean Breathe's three bosses share: undead, each hit capped (getDamageMap) and followed by immune ticks (getDamageTime).
package vzling.hadean.breathe.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

abstract class HadeanBoss extends Monster {
    private int damageTimer;

    HadeanBoss(EntityType<? extends Monster> type, Level level, double maxHealth) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        m_21153_(m_21233_());
    }

    public abstract int getDamageTime();

    public abstract float getDamageMap();

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (damageTimer > 0) return false;
        boolean hurt = super.m_6469_(source, Math.min(amount, getDamageMap()));
        if (hurt) damageTimer = getDamageTime();
        return hurt;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (damageTimer > 0) damageTimer--;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
