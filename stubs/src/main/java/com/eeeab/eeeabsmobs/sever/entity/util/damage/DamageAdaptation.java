// Stand-in for EEEAB's Mobs DamageAdaptation: a mob grows used to each kind of damage; every earlier hit of the kind takes 15% off, and
// after seven it is fully adapted.
package com.eeeab.eeeabsmobs.sever.entity.util.damage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public class DamageAdaptation {
    private final Map<DamageType, Integer> hits = new HashMap<>();

    public float adaptToDamage(LivingEntity entity, DamageSource source, float amount, float maxHealth) {
        int earlier = hits.merge(source.m_269150_().m_203334_(), 1, Integer::sum) - 1;
        return Math.min(amount, maxHealth) * Math.max(0, 1 - 0.15F * earlier);
    }

    public boolean isFullyAdapted(LivingEntity entity, DamageSource source) {
        return hits.getOrDefault(source.m_269150_().m_203334_(), 0) >= 7;
    }
}
