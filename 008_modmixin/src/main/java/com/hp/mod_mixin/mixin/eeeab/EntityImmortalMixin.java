/*
 * Strips several damage and effect defences from EntityImmortalBoss. timeUntilBlock is set to 1
 * before both m_6469_ and m_6673_ run. Damage adaptation returns the incoming amount, and
 * isFullyAdapted always reads false. In m_6469_, the 0.5F literal becomes 1.0F and every
 * Mth.m_14036_ result becomes 0. Blocking is reported off, and both effect methods are
 * overwritten.
 */
package com.hp.mod_mixin.mixin.eeeab;

import com.eeeab.eeeabsmobs.sever.entity.mob.immortal.EntityAbsImmortal;
import com.eeeab.eeeabsmobs.sever.entity.mob.immortal.EntityImmortalBoss;
import com.eeeab.eeeabsmobs.sever.entity.util.damage.DamageAdaptation;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityImmortalBoss.class)
public abstract class EntityImmortalMixin extends EntityAbsImmortal {
	@Shadow(remap = false)
	private int timeUntilBlock;

	@Shadow(remap = false)
	private int invalidAttackCount;

	@Shadow(remap = false)
	private int closeProximityTickCount;

	protected EntityImmortalMixin(EntityType<? extends EntityAbsImmortal> entityType, Level level) {
		super((EntityType) entityType, level);
	}

	@Inject(method = "m_6469_", at = @At("HEAD"), remap = false)
	private void removeExtraInvulnerabilityFrames(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// The injection is not cancellable, so the original body still runs. It sees 1, whatever
		// the field held before.
		this.timeUntilBlock = 1;
	}

	@Inject(method = "m_6673_", at = @At("HEAD"), remap = false)
	private void ignoreExtraInvulnerabilityFrames(DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
		this.timeUntilBlock = 1;
	}

	/**
	 * The first float argument of doHurtTarget is replaced with 0 on entry, before any of the
	 * method's own code reads it.
	 */
	@ModifyVariable(method = "doHurtTarget(Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/entity/LivingEntity;ZZZFF)Z", at = @At("HEAD"), argsOnly = true, ordinal = 0, remap = false)
	private float removeMaxHealthDamage(float hitEntityMaxHealth) {
		return 0F;
	}

	/**
	 * Returning the amount argument means adaptation never changes the damage m_21153_ works with;
	 * 20 in gives 20 out.
	 */
	@Redirect(method = "m_21153_", at = @At(value = "INVOKE", target = "Lcom/eeeab/eeeabsmobs/sever/entity/util/damage/DamageAdaptation;adaptToDamage(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;FF)F"), remap = false)
	private float removeDamageAdaptation(DamageAdaptation adaptation, LivingEntity entity, DamageSource source, float amount, float maxHealth) {
		return amount;
	}

	@Redirect(method = {"m_21153_", "stunCheck", "m_7975_"}, at = @At(value = "INVOKE", target = "Lcom/eeeab/eeeabsmobs/sever/entity/util/damage/DamageAdaptation;isFullyAdapted(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;)Z", remap = false), remap = false)
	private boolean removeFullyAdaptedChecks(DamageAdaptation adaptation, LivingEntity entity, DamageSource source) {
		return false;
	}

	/**
	 * Every 0.5F literal in m_6469_ is read as 1.0F, so any other use of that literal in the
	 * method changes too.
	 */
	@ModifyConstant(method = "m_6469_", constant = @Constant(floatValue = 0.5F), remap = false)
	private float removeSideAngleDamageReduction(float original) {
		return 1.0F;
	}

	/**
	 * Each call to Mth.m_14036_ inside m_6469_ yields 0, whatever its three arguments are.
	 */
	@Redirect(method = "m_6469_", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;m_14036_(FFF)F", remap = false), remap = false)
	private float removeMultiTargetDamageReduction(float value, float min, float max) {
		return 0F;
	}

	@Overwrite(remap = false)
	public boolean inBlocking() {
		return false;
	}

	/**
	 * Always accepts the effect, skipping everything the boss's own version did with it.
	 */
	@Overwrite(remap = false)
	public boolean m_147207_(MobEffectInstance effectInstance, Entity entity) {
		return true;
	}

	@Overwrite(remap = false)
	public void m_147215_(MobEffectInstance effectInstance, Entity entity) {
	}
}
