package com.sydaria.mixin.transmog;

import com.hidoni.transmog.inventory.TransmogMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 移除 Transmog 幻化台的燃料消耗。
 * <p>
 * 本 Mixin 直接对 {@link TransmogMenu} 的燃料相关方法进行拦截：
 * <ul>
 *     <li>{@code getFuel()} —— 始终返回固定值 3。</li>
 *     <li>{@code consumeFuel()} —— 直接取消执行，不再对燃料数量做任何修改。</li>
 * </ul>
 */
@Mixin(value = TransmogMenu.class, remap = false)
public abstract class TransmogMenuFuelMixin {

	/**
	 * Cancelling at HEAD skips the original getFuel body, so callers always get 3 whatever fuel is
	 * stored.
	 */
	@Inject(method = "getFuel", at = @At("HEAD"), cancellable = true, remap = false)
	private void sydaria$alwaysFullFuel(CallbackInfoReturnable<Integer> cir) {
		cir.setReturnValue(3);
	}

	@Inject(method = "consumeFuel", at = @At("HEAD"), cancellable = true, remap = false)
	private void sydaria$disableFuelConsume(CallbackInfo ci) {

		// Cancelled before any original code runs, so stored fuel never changes.
		ci.cancel();
	}
}
