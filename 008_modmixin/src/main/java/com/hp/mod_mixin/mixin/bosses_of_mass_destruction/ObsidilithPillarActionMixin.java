/*
 * Replaces the Obsidilith's pillar action. At the start of perform it summons ender golems through
 * ObsidilithEnderGolemMechanic and cancels the original body, so none of the original pillar logic
 * runs.
 */
package com.hp.mod_mixin.mixin.bosses_of_mass_destruction;

import com.cerbon.bosses_of_mass_destruction.entity.custom.obsidilith.PillarAction;
import com.hp.mod_mixin.util.ObsidilithEnderGolemMechanic;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PillarAction.class, remap = false)
public class ObsidilithPillarActionMixin {
    @Shadow
    @Final
    private LivingEntity entity;

    @Inject(method = "perform", at = @At("HEAD"), cancellable = true)
    private void modMixin$replacePillarsWithEnderGolems(CallbackInfoReturnable<Integer> cir) {
        ObsidilithEnderGolemMechanic.summonEnderGolems(entity);
        // Setting the return value cancels the call, so perform returns 100 to its caller whatever
        // the original would have computed.
        cir.setReturnValue(100);
    }
}
