package com.sydaria.mixin.thermalshock;

import net.mcreator.thermal_shock.procedures.SpawnKeystoneChamberSpawnnProcedure;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 拦截 SpawnKeystoneChamberSpawnnProcedure 的 lambda 中位置消息发送
 */
@Mixin(value = SpawnKeystoneChamberSpawnnProcedure.class, remap = false)
public abstract class SpawnKeystoneChamberSpawnnProcedureMixin {

    /**
     * 在 lambda$execute$0 开头直接取消
     */
    @Inject(method = "lambda$execute$0", at = @At("HEAD"), cancellable = true, remap = false)
    private static void sydaria$disableKeystoneLocationMessage(LevelAccessor world, CallbackInfo ci) {
        // 取消所有位置消息调用
        ci.cancel();
    }
}
