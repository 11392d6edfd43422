/*
 * Loosens two guards on the older PosessedPaladinEntity. Its addEffect override is bypassed, so
 * applying an effect always goes to IAnimatedMob's m_147207_. Its hurt method is bypassed the same
 * way as the newer paladin's. Attack state 15 returns false, and so does sleeping without an
 * f_268738_ source. In every other case the inherited m_6469_ decides.
 */
package com.hp.mod_mixin.mixin.cataclysm;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.Mobs.CollapsedKingdom.PosessedPaladinEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMob;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PosessedPaladinEntity.class)
public abstract class LegendaryMonstersOldPossessedPaladinMixin extends IAnimatedMob {
    protected LegendaryMonstersOldPossessedPaladinMixin(EntityType<? extends Monster> entityType, Level level) {
        super((EntityType) entityType, level);
    }

    @Inject(
            method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void cataclysm_edited$allowOldPossessedPaladinEffects(MobEffectInstance mobEffectInstance, Entity source, CallbackInfoReturnable<Boolean> cir) {
        // The callback is always completed, so none of the paladin's own addEffect body runs. The
        // returned value is whatever the parent gives back.
        cir.setReturnValue(super.m_147207_(mobEffectInstance, source));
    }

    @Inject(
            method = "hurt",
            at = @At(
                    value = "HEAD"
            ), cancellable = true

    )
    private void cataclysm_edited$removeOldPossessedPaladinDamageImmunities(DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        PosessedPaladinEntity paladin = (PosessedPaladinEntity) (Object) this;
        // Example: asleep and hit by an untagged source gives false, with no damage. Awake in any
        // state other than 15 goes to the parent. isSleep is called directly here, not through
        // reflection.
        if (this.getAttackState() != 15 && (!paladin.isSleep() || damageSource.m_269533_(DamageTypeTags.f_268738_))) {
            this.f_19802_ = 0;
            boolean hurt = super.m_6469_(damageSource, amount);
            this.f_19802_ = 0;
            cir.setReturnValue(hurt);
        } else {
            cir.setReturnValue(false);
        }
    }
}
