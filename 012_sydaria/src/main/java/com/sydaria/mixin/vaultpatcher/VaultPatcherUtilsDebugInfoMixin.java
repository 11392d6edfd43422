/*
 * Cancels VaultPatcher's Utils.printDebugInfo at its head, so its body never runs for any
 * replacement; the full descriptor selects the single overload taking an int, five Strings and a
 * TranslationInfo.
 */
package com.sydaria.mixin.vaultpatcher;

import me.fengming.vaultpatcher_asm.core.utils.Utils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Utils.class, remap = false)
public abstract class VaultPatcherUtilsDebugInfoMixin {

	@Inject(method = "printDebugInfo(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lme/fengming/vaultpatcher_asm/config/TranslationInfo;Ljava/lang/String;)V", at = @At("HEAD"), cancellable = true)
	private static void sydaria$disableReplacementDebugInfo(CallbackInfo callback_info) {
		callback_info.cancel();
	}
}
