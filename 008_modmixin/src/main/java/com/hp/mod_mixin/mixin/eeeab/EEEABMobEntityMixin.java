/*
 * Redirects two calls inside EEEABMobEntity's damage method m_6469_ for four boss types:
 * EntityRelicAnnihilator, EntityRealmWarden, EntityNamelessGuardian and EntityImmortalBoss. For
 * those four, getVulnMultiplier is replaced by Float.MAX_VALUE and checkAttackDistance by false.
 * For every other mob, the two @Invoker accessors call the real methods, so the result is the same
 * as without the redirect.
 */
package com.hp.mod_mixin.mixin.eeeab;

import com.eeeab.eeeabsmobs.sever.entity.EEEABMobEntity;
import com.eeeab.eeeabsmobs.sever.entity.mob.immortal.EntityImmortalBoss;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityNamelessGuardian;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRealmWarden;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRelicAnnihilator;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = EEEABMobEntity.class)
public abstract class EEEABMobEntityMixin {
	/**
	 * The redirect handlers reach these accessors by casting the entity to this mixin type. The
	 * cast only works because the mixin is applied to EEEABMobEntity.
	 */
	@Invoker(value = "getVulnMultiplier", remap = false)
	abstract float invokeGetVulnMultiplier();

	@Invoker(value = "checkAttackDistance", remap = false)
	abstract boolean invokeCheckAttackDistance(DamageSource source, double dist, Entity target);

	@Redirect(method = "m_6469_", at = @At(value = "INVOKE", target = "Lcom/eeeab/eeeabsmobs/sever/entity/EEEABMobEntity;getVulnMultiplier()F", remap = false), remap = false)
	private float removeDamageCap(EEEABMobEntity entity) {
		// Float.MAX_VALUE stands in wherever m_6469_ uses the multiplier for these four bosses.
		// Any other mob gets its real multiplier.
		if (entity instanceof EntityRelicAnnihilator || entity instanceof EntityRealmWarden
				|| entity instanceof EntityNamelessGuardian || entity instanceof EntityImmortalBoss) {
			return Float.MAX_VALUE;
		}
		return ((EEEABMobEntityMixin) (Object) entity).invokeGetVulnMultiplier();
	}

	@Redirect(method = "m_6469_", at = @At(value = "INVOKE", target = "Lcom/eeeab/eeeabsmobs/sever/entity/EEEABMobEntity;checkAttackDistance(Lnet/minecraft/world/damagesource/DamageSource;DLnet/minecraft/world/entity/Entity;)Z", remap = false), remap = false)
	private boolean removeDistanceCheckAndProjectileImmunity(EEEABMobEntity entity, DamageSource source, double dist, Entity target) {
		// False replaces the distance check's answer for the four bosses. Other mobs still get the
		// original check, with the same source, distance and target.
		if (entity instanceof EntityRelicAnnihilator || entity instanceof EntityRealmWarden
				|| entity instanceof EntityNamelessGuardian || entity instanceof EntityImmortalBoss) {
			return false;
		}
		return ((EEEABMobEntityMixin) (Object) entity).invokeCheckAttackDistance(source, dist, target);
	}
}
