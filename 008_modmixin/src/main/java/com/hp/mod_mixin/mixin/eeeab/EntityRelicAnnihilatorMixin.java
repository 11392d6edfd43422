/*
 * Makes EntityRelicAnnihilator take damage through EntityAbsRelicron's m_6469_ instead of its own,
 * always lets other entities push it, and returns its shadowed ANIMATIONS array from
 * getAnimations. All three changes complete or replace the original method, so none of the
 * annihilator's original code for them runs.
 */
package com.hp.mod_mixin.mixin.eeeab;

import com.eeeab.animate.server.animation.Animation;
import com.eeeab.eeeabsmobs.sever.entity.EEEABMobLibrary;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityAbsRelicron;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRelicAnnihilator;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRelicAnnihilator.class)
public class EntityRelicAnnihilatorMixin extends EntityAbsRelicron {
    @Shadow(remap = false)
    @Final
    private static Animation[] ANIMATIONS;

    public EntityRelicAnnihilatorMixin(EntityType<? extends EEEABMobLibrary> type, Level level) {
        super((EntityType) type, level);
    }

    @Inject(method = "m_6469_", at = @At("HEAD"), cancellable = true, remap = false)
    private void removeAnimationDamageReduction(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Completing at the head skips the annihilator's own damage body. Whatever the parent
        // returns becomes the result.
        cir.setReturnValue(super.m_6469_(source, amount));
    }

    @Inject(method = "canBePushedByEntity", at = @At("HEAD"), cancellable = true, remap = false)
    private void allowPush(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }

    @Overwrite(remap = false)
    public Animation[] getAnimations() {
        return ANIMATIONS;
    }

}
