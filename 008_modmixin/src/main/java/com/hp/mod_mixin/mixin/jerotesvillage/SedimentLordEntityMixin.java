/*
 * Replaces each call to RandomSource.m_216339_(int, int) inside SedimentLordEntity.m_6469_ with a
 * fixed result. No ordinal is given, so every matching call site in that method is redirected.
 */
package com.hp.mod_mixin.mixin.jerotesvillage;

import com.jerotes.jerotesvillage.entity.Boss.SedimentLordEntity;

import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = SedimentLordEntity.class, remap = false)
public class SedimentLordEntityMixin {
    // The random roll always yields its lower bound
    @Redirect(
            method = "m_6469_",
            remap = false,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/util/RandomSource;m_216339_(II)I"
            )
    )
    private int alwaysFailBlock(RandomSource instance, int min, int max) {
        // For a call with arguments (1, 5) the result is always 1. The RandomSource instance is
        // never used, so its sequence does not advance.
        return min;
    }
}
