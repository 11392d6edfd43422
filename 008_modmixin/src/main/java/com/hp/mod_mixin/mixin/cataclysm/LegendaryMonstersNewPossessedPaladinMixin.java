/*
 * Replaces NewPossessedPaladin's whole hurt method with the inherited IAnimatedMonster version,
 * behind two gates. The hit is refused with false while the attack state is 15. It is also refused
 * while the paladin sleeps, unless the source carries tag f_268738_. Sleep is read through
 * cataclysm_edited$isSleeping, by reflection.
 */
package com.hp.mod_mixin.mixin.cataclysm;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.PossessedPaladin.NewPossessedPaladin;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMonster;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NewPossessedPaladin.class)
public abstract class LegendaryMonstersNewPossessedPaladinMixin extends IAnimatedMonster {
    protected LegendaryMonstersNewPossessedPaladinMixin(EntityType<? extends Monster> entityType, Level level) {
        super((EntityType) entityType, level);
    }
    @Inject(
            method = "hurt",
            at = @At(
                    value = "HEAD"
            ), cancellable = true

    )
    private void cataclysm_edited$removeNewPossessedPaladinDamageImmunities(DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (this.getAttackState() != 15 && (!this.cataclysm_edited$isSleeping() || damageSource.m_269533_(DamageTypeTags.f_268738_))) {
            // f_19802_ is zeroed before the inherited call and again after it, so whatever that
            // call leaves in the field does not carry over into the next hit.
            this.f_19802_ = 0;
            boolean hurt = super.m_6469_(damageSource, amount);
            this.f_19802_ = 0;
            cir.setReturnValue(hurt);
        } else {
            cir.setReturnValue(false);
        }
    }
    /**
     * Looks up a public isSleep method on the runtime class. A missing method, an exception thrown
     * from it, or a null or non-Boolean result all count as awake, which lets damage through.
     */
    private boolean cataclysm_edited$isSleeping() {
        try {
            Object sleeping = this.getClass().getMethod("isSleep").invoke(this);
            if (!(sleeping instanceof Boolean)) {
                return false;
            }
            return ((Boolean) sleeping).booleanValue();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
