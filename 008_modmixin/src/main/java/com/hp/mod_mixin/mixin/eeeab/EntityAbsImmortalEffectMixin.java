/*
 * Makes EntityAbsImmortal's m_7301_ return true for every MobEffectInstance by completing the
 * callback at its head. None of that method's own checks ever run.
 */
package com.hp.mod_mixin.mixin.eeeab;

import com.eeeab.eeeabsmobs.sever.entity.mob.immortal.EntityAbsImmortal;

import net.minecraft.world.effect.MobEffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityAbsImmortal.class)
public abstract class EntityAbsImmortalEffectMixin {
	@Inject(method = "m_7301_", at = @At("HEAD"), cancellable = true, remap = false)
	private void modMixin$allowImmortalEffects(MobEffectInstance effect_instance, CallbackInfoReturnable<Boolean> cir) {
		cir.setReturnValue(true);
	}
}
