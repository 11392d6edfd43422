/*
 * Overwrites IrradiantEntity's m_6469_ to delegate straight to the Monster chain with the same
 * source and amount. Whatever checks IrradiantEntity's own version made no longer run, and the
 * result is whatever the parent returns.
 */
package com.hp.mod_mixin.mixin.radiation_zone_reborn;

import net.mayoi.radiationzonereborn.entity.IrradiantEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * 覆写 IrradiantEntity.hurt，直接交由 Monster 父类处理，跳过其自身的伤害处理逻辑。
 */
@Mixin(value = IrradiantEntity.class, remap = false)
public abstract class IrradiantShieldMixin extends Monster {

    protected IrradiantShieldMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    @Overwrite
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return super.m_6469_(damageSource, amount);
    }
}
