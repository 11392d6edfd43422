/*
 * At the head of parseRawText, a lowercase dotted string is turned into Component.m_237115_(text)
 * and returned instead of the original result. Empty text, null text and text that starts like
 * JSON fall through to the original parser unchanged.
 */
package com.quanelix.questextra.mixin;

import dev.ftb.mods.ftbquests.util.TextUtils;

import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TextUtils.class, remap = false)
public class TextUtilsMixin {
    /**
     * This matches lowercase letters, digits and underscores in at least two dot-separated parts.
     * ftbquests.quest.copied matches; Quest Title (capitals, space) and a single word with no dot
     * do not.
     */
    @Unique
    private static final Pattern LANG_KEY_PATTERN = Pattern.compile(
            "^[a-z0-9_]+\\.[a-z0-9_.]+$|^[a-z0-9_]+(?:\\.[a-z0-9_]+)+$"
    );

    @Unique
    private static final Pattern JSON_PATTERN = Pattern.compile(
            "^\\s*[{\\[]"
    );

    @Inject(method = "parseRawText(Ljava/lang/String;)Lnet/minecraft/network/chat/Component;",
            at = @At("HEAD"),
            cancellable = true,
            remap = false)
    private static void questextra$parseLangKey(String text, CallbackInfoReturnable<Component> cir) {
        if (text == null || text.isEmpty()) {
            return;
        }

        // find with a leading anchor sends any text whose first non-whitespace character is { or [
        // to the original parser, before the key pattern is tried.
        if (JSON_PATTERN.matcher(text).find()) {
            return;
        }

        if (LANG_KEY_PATTERN.matcher(text).matches()) {
            Component localized = Component.m_237115_(text);
            cir.setReturnValue(localized);
        }
    }
}
