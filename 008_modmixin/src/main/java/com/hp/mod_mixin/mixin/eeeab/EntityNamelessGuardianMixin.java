/*
 * Weakens two defences in EntityNamelessGuardian's damage method m_6469_. Every
 * ModEntityUtils.isProjectileSource call there answers false. The shadowed
 * guardianInvulnerableTime is zeroed at the head, before the original body reads it.
 */
package com.hp.mod_mixin.mixin.eeeab;

import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityAbsRelicron;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityNamelessGuardian;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityNamelessGuardian.class)
public abstract class EntityNamelessGuardianMixin extends EntityAbsRelicron {
	@Shadow(remap = false)
	private int guardianInvulnerableTime;

	protected EntityNamelessGuardianMixin(EntityType<? extends EntityAbsRelicron> entityType, Level level) {
		super((EntityType) entityType, level);
	}

	@Redirect(method = "m_6469_", at = @At(value = "INVOKE", target = "Lcom/eeeab/eeeabsmobs/sever/entity/util/ModEntityUtils;isProjectileSource(Lnet/minecraft/world/damagesource/DamageSource;)Z", remap = false), remap = false)
	private boolean removeProjectileImmunity(DamageSource source) {
		return false;
	}

	/**
	 * The injection is not cancellable, so the original method still decides the result. It just
	 * starts with a counter of 0, whatever earlier hits left there.
	 */
	@Inject(method = "m_6469_", at = @At("HEAD"), remap = false)
	private void removeExtraInvulnerabilityFrames(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
		this.guardianInvulnerableTime = 0;
	}

}
