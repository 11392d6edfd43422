/*
 * Forces the Tetra hammer base into a fixed working state by short-circuiting four of its methods
 * at their start. isFunctional always reports true and consumeFuel returns without running.
 * getJamChance returns zero, and getHammerLevel takes its level from the block entity's persistent
 * data instead of the original calculation.
 */
package com.sydaria.mixin.tetra;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.blocks.forged.hammer.HammerBaseBlockEntity;

/**
 * 修改帝国锻造锤：永不耗油、始终可用
 * <p>
 * 修改项：
 * - consumeFuel: 取消，不再消耗燃料
 * - isFunctional: 始终返回true
 * - getHammerLevel: 强制返回 hammer_level 持久化数据，无数据回0
 * - getJamChance: 修改为0
 */
@Mixin(value = HammerBaseBlockEntity.class, remap = false)
public class HammerBaseBlockEntityMixin {

    @Inject(method = "isFunctional", at = @At("HEAD"), cancellable = true)
    private void alwaysFunctional(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }

    @Inject(method = "consumeFuel()V", at = @At("HEAD"), cancellable = true)
    private void disableConsumeFuel(CallbackInfo ci) {
        ci.cancel();
    }

    @Inject(method = "getHammerLevel", at = @At(value = "HEAD"), cancellable = true)
    private void overrideHammerLevel(CallbackInfoReturnable<Integer> cir) {
        // The double cast reaches the target's own getPersistentData, because the mixin class
        // itself does not extend HammerBaseBlockEntity.
        HammerBaseBlockEntity self = (HammerBaseBlockEntity) (Object) this;
        if (self.getPersistentData().m_128441_("hammer_level")) {
            int hammerLevel = self.getPersistentData().m_128451_("hammer_level");
            cir.setReturnValue(hammerLevel);
        } else {
            // A block entity whose persistent data lacks the hammer_level key gets level 0 rather
            // than the original method's result.
            cir.setReturnValue(0);
        }
    }

    @Inject(method = "getJamChance", at = @At(value = "HEAD"), cancellable = true)
    private void disableJamChance(CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(0F);
    }
}
