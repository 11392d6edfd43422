// Stand-in for EEEAB's Mobs IMob: its mobs' shared helpers.
package com.eeeab.eeeabsmobs.sever.entity.mob;

import net.minecraft.world.entity.LivingEntity;

public interface IMob {
    /** The extra damage a hit does for the target's health: a twentieth of its maximum. */
    default float getDamageAmountByTargetHealthPct(LivingEntity target) {
        return target.m_21233_() / 20;
    }
}
