/*
 * Replaces four float literals in the sandstone wither's m_6469_ with 1.0. With require = 0, any
 * literal that is missing is skipped without failing the mixin.
 */
package com.sydaria.mixin.radiationzonereborn;

import net.mayoi.radiationzonereborn.entity.SandstoneWitherEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = SandstoneWitherEntity.class, remap = false)
public abstract class SandstoneWitherEntityMixin {

    /**
     * Every 1.5f in m_6469_ becomes 1.0.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 1.5f), require = 0)
    private float sydaria$removePickaxeBonus(float value) {
        return 1.0f;
    }

    /**
     * Every 0.75f in m_6469_ becomes 1.0.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.75f), require = 0)
    private float sydaria$removeToolReduction(float value) {
        return 1.0f;
    }

    /**
     * Where 0.4f is a multiplier, for example 10 × 0.4 = 4, the result becomes 10 × 1.0 = 10.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.4f), require = 0)
    private float sydaria$removeLowHealthReduction(float value) {
        return 1.0f;
    }

    /**
     * Matching is by value, so every 0.5f in the method becomes 1.0, including any use unrelated
     * to damage scaling.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.5f), require = 0)
    private float sydaria$removeBreakStateReduction(float value) {
        return 1.0f;
    }
}
