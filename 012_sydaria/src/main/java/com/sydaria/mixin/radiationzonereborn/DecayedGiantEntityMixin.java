/*
 * Replaces float literals in the giant's m_6469_ with 1.0. Because each injector has require = 0,
 * a literal that is absent matches nothing and causes no failure.
 */
package com.sydaria.mixin.radiationzonereborn;

import net.mayoi.radiationzonereborn.entity.DecayedGiantEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

// 腐烂巨人：将受伤计算中的镐子加成（1.5）与工具减伤（0.75）常量拉平为 1.0 倍。
@Mixin(value = DecayedGiantEntity.class, remap = false)
public abstract class DecayedGiantEntityMixin {

    /**
     * Matching is by value alone, so every 1.5f in m_6469_ is rewritten, whatever it is used for.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 1.5f), require = 0)
    private float sydaria$removePickaxeBonus(float value) {
        return 1.0f;
    }

    /**
     * The same applies here: each 0.75f becomes 1.0.
     */
    @ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.75f), require = 0)
    private float sydaria$removeToolReduction(float value) {
        return 1.0f;
    }
}
