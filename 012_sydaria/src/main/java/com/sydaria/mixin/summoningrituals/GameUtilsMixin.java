/*
 * Logs each call to GameUtils.sendPlayerMessage at its start, recording the translation key, and
 * never cancels, so the original method still runs unchanged afterwards.
 */
package com.sydaria.mixin.summoningrituals;

import com.almostreliable.summoningrituals.util.GameUtils;
import com.mojang.logging.LogUtils;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 调试：拦截 GameUtils.sendPlayerMessage，记录失败消息的翻译键
 */
@Mixin(value = GameUtils.class, remap = false)
public class GameUtilsMixin {

    private static final Logger LOGGER = LogUtils.getLogger();

    @Inject(method = "sendPlayerMessage", at = @At("HEAD"))
    private static void sydaria$onSendPlayerMessage(@Nullable Player player, String translationKey, ChatFormatting color, Object[] args, CallbackInfo ci) {
        // With no player there is no recipient to name, so only the key is logged, at warn level.
        // Calls that carry a player log the key together with the player's name at info level.
        if (player == null) {
            LOGGER.warn("[召唤祭坛调试] 失败消息未发送(玩家为null): key={}", translationKey);
        } else {
            LOGGER.info("[召唤祭坛调试] 失败原因: key={}, 玩家={}", translationKey, player.m_7755_().getString());
        }
    }
}
