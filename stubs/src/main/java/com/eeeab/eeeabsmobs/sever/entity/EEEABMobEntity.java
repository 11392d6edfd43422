// Stand-in for EEEAB's Mobs EEEABMobEntity: its mobs refuse shots and attackers beyond 12 blocks, and take at most getVulnMultiplier of
// their maximum health from one hit.
package com.eeeab.eeeabsmobs.sever.entity;

import com.eeeab.eeeabsmobs.sever.entity.mob.IMob;
import com.eeeab.eeeabsmobs.sever.entity.util.ModEntityUtils;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class EEEABMobEntity extends Monster implements IMob {
    protected EEEABMobEntity(EntityType<? extends EEEABMobEntity> type, Level level) {
        super(type, level);
    }

    protected float getVulnMultiplier() {
        return 0.05F;
    }

    protected boolean checkAttackDistance(DamageSource source, double dist, Entity target) {
        return ModEntityUtils.isProjectileSource(source) || target.m_20280_(this) > dist * dist;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        if (attacker != null && checkAttackDistance(source, 12.0D, attacker)) return false;
        return super.m_6469_(source, Math.min(amount, m_21233_() * getVulnMultiplier()));
    }
}
