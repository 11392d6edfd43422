/*
 * Replaces two float literals in the sedisilver golem's m_6469_ with 1.0. With require = 0, a
 * missing literal is skipped rather than failing the mixin.
 */
package com.sydaria.mixin.radiationzonereborn;

import net.mayoi.radiationzonereborn.entity.SedisilverGolemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = SedisilverGolemEntity.class, remap = false)
public abstract class SedisilverGolemEntityMixin {

    /**
     * Every 1.5f in the method is rewritten, whatever it is used for.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 1.5f), require = 0)
    private float sydaria$removePickaxeBonus(float value) {
        return 1.0f;
    }

    /**
     * Every 0.75f in the method becomes 1.0.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.75f), require = 0)
    private float sydaria$removeToolReduction(float value) {
        return 1.0f;
    }
}
