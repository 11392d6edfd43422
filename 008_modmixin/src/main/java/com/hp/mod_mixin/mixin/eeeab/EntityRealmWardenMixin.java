/*
 * Changes how EntityRealmWarden takes damage, gets pushed and lists its animations. m_6469_ is
 * cancelled at its head and returns EntityAbsRelicron's m_6469_ result, so none of the warden's
 * own damage code runs. canBePushedByEntity always returns true. getAnimations returns the class's
 * own shadowed ANIMATIONS array.
 */
package com.hp.mod_mixin.mixin.eeeab;

import com.eeeab.animate.server.animation.Animation;
import com.eeeab.eeeabsmobs.sever.entity.EEEABMobLibrary;
import com.eeeab.eeeabsmobs.sever.entity.mob.CrackinessEntity;
import com.eeeab.eeeabsmobs.sever.entity.mob.IBoss;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityAbsRelicron;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRealmWarden;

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

@Mixin(EntityRealmWarden.class)
public class EntityRealmWardenMixin extends EntityAbsRelicron implements IBoss, CrackinessEntity<EntityRealmWarden> {
    public EntityRealmWardenMixin(EntityType<? extends EEEABMobLibrary> type, Level level) {
        super((EntityType) type, level);
    }
    /**
     * This is a static final field of EntityRealmWarden, so getAnimations hands back that same
     * array object.
     */
    @Shadow(remap = false)
    @Final
    private static Animation[] ANIMATIONS;

    @Inject(method = "m_6469_", at = @At("HEAD"), cancellable = true, remap = false)
    private void removePhaseDamageReduction(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The callback is always completed, so the warden's own m_6469_ body never runs and the
        // parent class alone decides whether the hit lands.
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
