/*
 * Hands the Obsidilith to ObsidilithEnderGolemMechanic.tickStatus at the end of each serverTick
 * call. Injecting at TAIL means the mechanic sees the entity after the original tick logic has run
 * for that tick.
 */
package com.hp.mod_mixin.mixin.bosses_of_mass_destruction;

import com.cerbon.bosses_of_mass_destruction.entity.custom.obsidilith.ObsidilithEntity;
import com.hp.mod_mixin.util.ObsidilithEnderGolemMechanic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ObsidilithEntity.class, remap = false)
public class ObsidilithEntityMixin {
    @Inject(method = "serverTick", at = @At("TAIL"))
    private void modMixin$tickEnderGolemStatus(ServerLevel serverLevel, CallbackInfo ci) {
        ObsidilithEnderGolemMechanic.tickStatus((LivingEntity) (Object) this);
    }
}
