/*
 * Post-processes the configuration AdvancedLootInfo loads by clearing its block and gameplay loot
 * category lists, so only the other category lists keep entries. The change runs on the returned
 * object after loading finishes.
 */
package com.sydaria.mixin.advanceloot;

import com.sydaria.Sydaria;
import com.yanny.ali.configuration.AliConfig;
import com.yanny.ali.manager.AliCommonRegistry;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AliCommonRegistry.class, remap = false)
public abstract class AliConfigMixin {

    // 注入到配置加载方法的最后（RETURN），拦截其返回值
    @Inject(method = "loadConfiguration", at = @At("RETURN"), cancellable = true)
    private void sydaria$keep_only_entity_and_trade_loot(CallbackInfoReturnable<AliConfig> cir) {
        // 获取原始返回的 config (由于 AliConfig 内部字段是 public 的，我们可以直接修改它)
        AliConfig ali_config = cir.getReturnValue();

        // List.of() yields immutable empty lists, so these two fields can still be read but can no
        // longer be appended to.
        ali_config.blockCategories = List.of();
        ali_config.gameplayCategories = List.of();

        Sydaria.LOGGER.debug("AdvancedLootInfo disabled block and gameplay loot categories");

        // 重新把修改后的 config 设置给方法返回值
        cir.setReturnValue(ali_config);
    }
}
