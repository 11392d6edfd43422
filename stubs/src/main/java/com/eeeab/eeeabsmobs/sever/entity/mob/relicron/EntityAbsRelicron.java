// Stand-in for EEEAB's Mobs EntityAbsRelicron: the relicron machines, on which no effect takes hold.
package com.eeeab.eeeabsmobs.sever.entity.mob.relicron;

import com.eeeab.eeeabsmobs.sever.entity.EEEABMobLibrary;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class EntityAbsRelicron extends EEEABMobLibrary {
    protected EntityAbsRelicron(EntityType<? extends EntityAbsRelicron> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false;
    }
}
