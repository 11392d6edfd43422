/*
 * Reshapes SerponCombatExecuterEntity in two ways. Head injections replace the results of its own
 * check methods, and redirects change the value seen at particular call sites inside m_6469_ and
 * other listed methods. A redirect affects only the call sites in the methods it names, so other
 * callers of isFury, isTrueCome and the rest still get the real answer. Outgoing knockback from
 * m_7327_ and WindAttack is scaled down, and particle spawning in six methods is dropped. No
 * fields are added, and every hook depends only on its own arguments.
 */
package com.hp.mod_mixin.mixin.jerotesvillage;

import com.jerotes.jerotesvillage.entity.Boss.Biome.SerponCombatExecuterEntity;
import com.jerotes.jerotesvillage.entity.Humanoid.Serpon.SerponEntity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extending SerponEntity lets the code compile against inherited members. The class-level remap =
 * false means every target below is matched exactly as written, including the m_ names.
 */
@Mixin(value = SerponCombatExecuterEntity.class, remap = false)
public abstract class SerponCombatExecuterEntityMixin extends SerponEntity {
    /**
     * Exists only so the class compiles against SerponEntity's constructor. The entity is never
     * built through it.
     */
    protected SerponCombatExecuterEntityMixin(EntityType<? extends SerponEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Returning false before the body runs means any caller that tests hasDamageCap takes its
     * false path.
     */
    @Inject(method = "hasDamageCap", at = @At("HEAD"), cancellable = true)
    private void disableDamageCap(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }

    /**
     * Same pattern as the damage-cap hook: hasDamageCooldownTick always reports false for this
     * entity.
     */
    @Inject(method = "hasDamageCooldownTick", at = @At("HEAD"), cancellable = true)
    private void disableDamageCooldownTick(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }

    /**
     * The callback type is Double, so the boxed value 0.0 is returned whatever the entity's state.
     */
    @Inject(method = "FireAbsorptionPercentage", at = @At("HEAD"), cancellable = true)
    private void disableFireAbsorption(CallbackInfoReturnable<Double> cir) {
        cir.setReturnValue(0.0);
    }

    /**
     * Every call to m_21275_ on this entity returns false, whatever DamageSource is passed.
     */
    @Inject(method = "m_21275_", at = @At("HEAD"), cancellable = true)
    private void disableDirectBlockCheck(DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }

    /**
     * Only the isTrueCome calls inside m_6469_ are affected. There they always read true, so the
     * branch taken is the one for a true result.
     */
    @Redirect(
            method = "m_6469_",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jerotes/jerotesvillage/entity/Boss/Biome/SerponCombatExecuterEntity;isTrueCome()Z"
            )
    )
    private boolean disableFakePhase(SerponCombatExecuterEntity entity) {
        return true;
    }

    /**
     * Like the isTrueCome redirect, isLast reads true, but only at its call sites in m_6469_.
     */
    @Redirect(
            method = "m_6469_",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jerotes/jerotesvillage/entity/Boss/Biome/SerponCombatExecuterEntity;isLast()Z"
            )
    )
    private boolean disableLastStand(SerponCombatExecuterEntity entity) {
        return true;
    }

    /**
     * One redirect serves three methods: each isFury call inside m_6469_, m_21275_ and
     * serponStrengthBase reads false. isFury itself is unchanged for other callers.
     */
    @Redirect(
            method = {
                    "m_6469_",
                    "m_21275_",
                    "serponStrengthBase"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jerotes/jerotesvillage/entity/Boss/Biome/SerponCombatExecuterEntity;isFury()Z"
            )
    )
    private boolean disableFuryDefense(SerponCombatExecuterEntity entity) {
        return false;
    }

    /**
     * The target owner is the entity's own class, so only m_5912_ calls compiled against that
     * owner inside m_6469_ are matched and answered false.
     */
    @Redirect(
            method = "m_6469_",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jerotes/jerotesvillage/entity/Boss/Biome/SerponCombatExecuterEntity;m_5912_()Z"
            )
    )
    private boolean disableBlockPose(SerponCombatExecuterEntity entity) {
        return false;
    }

    /**
     * The DamageSource argument is received but ignored, and each isDamageSourceBlocks call in
     * m_6469_ yields false.
     */
    @Redirect(
            method = "m_6469_",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jerotes/jerotesvillage/entity/Boss/Biome/SerponCombatExecuterEntity;isDamageSourceBlocks(Lnet/minecraft/world/damagesource/DamageSource;)Z"
            )
    )
    private boolean disableBlockByDamageSource(SerponCombatExecuterEntity instance, DamageSource damageSource) {
        return false;
    }

    /**
     * Inside m_6469_ the result of serponStrengthBase is replaced by 1.0F, so its real value never
     * reaches that method. Called from elsewhere it still runs, with its isFury checks forced
     * false by the redirect above.
     */
    @Redirect(
            method = "m_6469_",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jerotes/jerotesvillage/entity/Boss/Biome/SerponCombatExecuterEntity;serponStrengthBase()F"
            )
    )
    private float disableDefenseScaling(SerponCombatExecuterEntity entity) {
        return 1.0F;
    }

    /**
     * m_7301_ answers true for every MobEffectInstance before its body runs, whatever the effect's
     * type or amplifier.
     */
    @Inject(method = "m_7301_", at = @At("HEAD"), cancellable = true)
    private void disableBuffImmunity(MobEffectInstance effectInstance, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }

    /**
     * The parameters mirror the redirected m_147240_ call, with the receiving entity first, so the
     * replacement can pass x and z through unchanged.
     */
    @Redirect(
            method = {
                    "m_7327_",
                    "WindAttack"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;m_147240_(DDD)V"
            )
    )
    private void reduceOutgoingKnockback(LivingEntity target, double strength, double x, double z) {
        // The knockback keeps its direction (x, z) at a fifth of its strength: 2.0 becomes 0.4.
        target.m_147240_(strength * 0.2D, x, z);
    }
    /**
     * The empty body drops each matched m_7106_ call. Since that call returns void, nothing has to
     * be returned in its place.
     */
    @Redirect(
            method = {
                    "RushAttack",
                    "m_6153_",
                    "m_8119_",
                    "WindAttack",
                    "FlameAttack",
                    "m_7327_"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;m_7106_(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"
            )
    )
    private void suppressLevelParticles(Level level, ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
    /**
     * Covers the same six methods as the Level redirect, but for ServerLevel.m_8767_, which
     * returns an int and so needs a value back.
     */
    @Redirect(
            method = {
                    "RushAttack",
                    "m_6153_",
                    "m_8119_",
                    "WindAttack",
                    "FlameAttack",
                    "m_7327_"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;m_8767_(Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDD)I"
            )
    )
    private int suppressServerParticles(ServerLevel level, ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Code that reads the result of the dropped call gets zero.
        return 0;
    }
}
