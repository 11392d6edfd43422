/*
 * Rewrites one integer literal inside Jade's getEffectName.
 */
package com.sydaria.mixin.jade;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import snownee.jade.addon.vanilla.StatusEffectsProvider;

// 将 Jade 状态效果名称中的等级上限常量 9 改为 Integer.MAX_VALUE，
// 使状态效果面板显示所有等级。
@Mixin(value = StatusEffectsProvider.class, remap = false)
public class StatusEffectsProviderMixin {

    /**
     * Every literal 9 in getEffectName is swapped for Integer.MAX_VALUE, so no int amplifier can
     * go above the new limit.
     */
    @ModifyConstant(method = "getEffectName", constant = @Constant(intValue = 9))
    private static int sydaria$showAllEffectLevels(int maxAmplifier) {
        return Integer.MAX_VALUE;
    }
}
