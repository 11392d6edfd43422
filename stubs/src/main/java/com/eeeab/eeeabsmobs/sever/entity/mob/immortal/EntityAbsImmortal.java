// Stand-in for EEEAB's Mobs EntityAbsImmortal: the immortals, on which no effect takes hold.
package com.eeeab.eeeabsmobs.sever.entity.mob.immortal;

import com.eeeab.eeeabsmobs.sever.entity.EEEABMobLibrary;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class EntityAbsImmortal extends EEEABMobLibrary {
    protected EntityAbsImmortal(EntityType<? extends EntityAbsImmortal> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false;
    }
}
