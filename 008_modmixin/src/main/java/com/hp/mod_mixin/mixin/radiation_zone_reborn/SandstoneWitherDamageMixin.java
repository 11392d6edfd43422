/*
 * Leaves SandstoneWitherEntity's m_6469_ in place and uses @ModifyConstant to swap float literals
 * inside it. Each handler receives the literal and returns its replacement: four return 1.0F, so
 * multiplying by it leaves the amount unchanged, and one returns Float.MAX_VALUE. No ordinal is
 * given, so each annotation matches every occurrence of its literal in that method, including any
 * unrelated use of the same value.
 */
package com.hp.mod_mixin.mixin.radiation_zone_reborn;

import net.mayoi.radiationzonereborn.entity.SandstoneWitherEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * 目标：不改写 SandstoneWitherEntity.hurt 本体，使用 {@code ModifyConstant} 将其中的伤害倍率常量改为 1.0F，
 * 并将低血量伤害上限改为 Float.MAX_VALUE，从而移除加成与减伤。
 */
@Mixin(value = SandstoneWitherEntity.class, remap = false)
public abstract class SandstoneWitherDamageMixin {

    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 1.5F))
    private float radiationZoneRebornEdited$removePickaxeBonus(float value) {
        return 1.0F;
    }

    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.75F))
    private float radiationZoneRebornEdited$removeBaseReduction(float value) {
        return 1.0F;
    }

    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.4F))
    private float radiationZoneRebornEdited$removeLowHealthReduction(float value) {
        return 1.0F;
    }

    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.5F))
    private float radiationZoneRebornEdited$removePhaseThreeReduction(float value) {
        return 1.0F;
    }

    /**
     * Any finite amount compared against Float.MAX_VALUE stays below it, e.g. 40.0 is no longer
     * bounded by 15.0.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 15.0F))
    private float radiationZoneRebornEdited$removeLowHealthDamageCap(float value) {
        return Float.MAX_VALUE;
    }
}
