/*
 * Reroutes some hits on the Kobolediator at the head of its damage method m_6469_. A hit whose
 * direct source (m_7640_) is a Poison_Dart_Entity always goes on to the entity's own code
 * unchanged. Any other hit is passed to Internal_Animation_Monster's m_6469_ if it carries the
 * f_268524_ tag, or if the Kobolediator is asleep and the hit lacks the f_268738_ tag. That
 * inherited result is returned and the rest of the method is cancelled.
 */
package com.hp.mod_mixin.mixin.cataclysm;

import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Internal_Animation_Monster;
import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Kobolediator_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Poison_Dart_Entity;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Kobolediator_Entity.class)
public abstract class KobolediatorProjectileMixin extends Internal_Animation_Monster {
    protected KobolediatorProjectileMixin(EntityType entityType, Level level) {
        super(entityType, level);
    }
    @Inject(
            method = "m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z",
            at = @At("HEAD"), cancellable = true, remap = false
    )
    private void cataclysm_edited$allowProjectilesAndWakeDamage(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // This test comes first, so a poison dart is never rerouted, even when it also counts as a
        // projectile.
        if (source.m_7640_() instanceof Poison_Dart_Entity) {
            return;
        }
        Kobolediator_Entity kobolediator = (Kobolediator_Entity) (Object) this;
        boolean isProjectile = source.m_269533_(DamageTypeTags.f_268524_);
        boolean canWakeWhileSleeping = kobolediator.isSleep() && !source.m_269533_(DamageTypeTags.f_268738_);
        if (isProjectile || canWakeWhileSleeping) {
            cir.setReturnValue(super.m_6469_(source, amount));
        }
    }
}
