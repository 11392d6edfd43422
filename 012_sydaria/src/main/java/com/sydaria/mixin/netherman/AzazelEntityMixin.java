/*
 * Turns Azazel's turnRandomItemToGold into a no-op.
 */
package com.sydaria.mixin.netherman;

import com.benji.netherman.entity.AzazelEntity;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AzazelEntity.class, remap = false)
public class AzazelEntityMixin {

    /**
     * Cancelling at HEAD returns before any of the method body runs, for every player passed in.
     */
    @Inject(method = "turnRandomItemToGold", at = @At("HEAD"), cancellable = true)
    private void sydaria$disableRandomItemToGold(Player player, CallbackInfo ci) {
        ci.cancel();
    }
}
