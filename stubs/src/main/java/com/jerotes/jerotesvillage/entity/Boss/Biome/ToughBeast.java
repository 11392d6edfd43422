// Stand-in for what Jerotes Village's tough biome beasts share: while tough they take half damage.
package com.jerotes.jerotesvillage.entity.Boss.Biome;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

abstract class ToughBeast extends Monster {
    ToughBeast(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(300.0D);
        m_21153_(m_21233_());
    }

    public abstract boolean isBeastTough();

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, isBeastTough() ? amount * 0.5F : amount);
    }
}
