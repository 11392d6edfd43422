/*
 * Silences both debugInfo overloads of VaultPatcher, the plain String one and the one taking a
 * format String with arguments, by cancelling each at its head so neither method body runs.
 */
package com.sydaria.mixin.vaultpatcher;

import me.fengming.vaultpatcher_asm.VaultPatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = VaultPatcher.class, remap = false)
public abstract class VaultPatcherDebugInfoMixin {

	@Inject(method = "debugInfo(Ljava/lang/String;)V", at = @At("HEAD"), cancellable = true)
	private static void sydaria$disableDebugInfo(CallbackInfo callback_info) {
		callback_info.cancel();
	}

	/**
	 * The descriptor targets the overload with an Object array after the String, so each overload
	 * needs its own injector.
	 */
	@Inject(method = "debugInfo(Ljava/lang/String;[Ljava/lang/Object;)V", at = @At("HEAD"), cancellable = true)
	private static void sydaria$disableFormattedDebugInfo(CallbackInfo callback_info) {
		callback_info.cancel();
	}
}
