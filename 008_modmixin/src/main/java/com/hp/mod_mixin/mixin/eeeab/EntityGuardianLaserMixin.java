/*
 * Changes how EntityGuardianLaser works out its damage. In beamTick, the health-percentage term
 * from IMob.getDamageAmountByTargetHealthPct is forced to 0. getDamage then adds an optional flat
 * bonus read from the laser's persistent data.
 */
package com.hp.mod_mixin.mixin.eeeab;

import com.eeeab.eeeabsmobs.sever.entity.effect.EntityGuardianLaser;
import com.eeeab.eeeabsmobs.sever.entity.mob.IMob;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityGuardianLaser.class)
public abstract class EntityGuardianLaserMixin {
	@Redirect(method = "beamTick", at = @At(value = "INVOKE", target = "Lcom/eeeab/eeeabsmobs/sever/entity/mob/IMob;getDamageAmountByTargetHealthPct(Lnet/minecraft/world/entity/LivingEntity;)F", remap = false), remap = false)
	private float removeHealthPercentageDamage(IMob mob, LivingEntity target) {
		return 0;
	}

	@Inject(method = "getDamage", at = @At("RETURN"), cancellable = true, remap = false)
	private void modifyGetDamage(CallbackInfoReturnable<Float> cir) {
		EntityGuardianLaser laser = (EntityGuardianLaser) (Object) this;
		CompoundTag persistentData = laser.getPersistentData();
		// The bonus applies only when the m_128441_ check on "attack_addition" passes. Example: a
		// base of 10 with a stored 4 returns 14. Otherwise the base result is kept unchanged.
		if (persistentData.m_128441_("attack_addition")) {
			float additionalDamage = persistentData.m_128457_("attack_addition");
			float baseDamage = cir.getReturnValue();
			float modifiedDamage = baseDamage + additionalDamage;
			cir.setReturnValue(modifiedDamage);
		}
	}
}
