/*
 * Replaces three float literals in the sandstone golem's m_6469_ with 1.0. With require = 0, any
 * literal that is missing is skipped without failing the mixin.
 */
package com.sydaria.mixin.radiationzonereborn;

import net.mayoi.radiationzonereborn.entity.SandstoneGolemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = SandstoneGolemEntity.class, remap = false)
public abstract class SandstoneGolemEntityMixin {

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
     * Where 0.25f is a multiplier, for example 20 × 0.25 = 5, the result becomes 20 × 1.0 = 20.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.25f), require = 0)
    private float sydaria$removeBrokenStateReduction(float value) {
        return 1.0f;
    }
}
