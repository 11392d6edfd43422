/*
 * Replaces the Galvanite spawn condition procedure's result. execute returns at its start with
 * whatever world.m_46861_ gives for the block position built from x, y and z, so none of the
 * procedure's own checks run.
 */
package com.sydaria.mixin.thermalshock;

import net.mcreator.thermal_shock.procedures.GalvaniteNaturalEntitySpawningConditionProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 移除 Galvanite 自然生成中的雷雨强制要求
 * 修改：仅要求该位置能看到天空
 */
@Mixin(value = GalvaniteNaturalEntitySpawningConditionProcedure.class, remap = false)
public abstract class GalvaniteNaturalEntitySpawningConditionProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void sydaria$removeThunderstormRequirement(LevelAccessor world, double x, double y, double z, CallbackInfoReturnable<Boolean> cir) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        cir.setReturnValue(world.m_46861_(pos));
    }
}
