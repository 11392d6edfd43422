/*
 * Relabels the holo header buttons with translated text once the constructor has built them. The
 * button at index i takes the HoloPage constant at the same index, so the text is correct only if
 * buttons and HoloPage.values() share one order.
 */
package com.telnevan.mixins.tetra.gui.holo;

import java.util.function.Consumer;

import net.minecraft.client.resources.language.I18n;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloHeaderGui;

//在构造函数结束后，按 HoloPage 的顺序用翻译键替换 buttons 中每个按钮的文字。
@Mixin(value = HoloHeaderGui.class, remap = false)
public class HoloHeaderGuiMixin {

    @Shadow @Final private GuiButton[] buttons;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onConstruct(int x, int y, int width, Consumer<HoloPage> onPageChange, CallbackInfo ci) {
        HoloPage[] pages = HoloPage.values();
        // Stops at the shorter of the two arrays, so extra buttons keep their original text and
        // extra pages are ignored.
        for (int i = 0; i < buttons.length && i < pages.length; i++) {
            // For example, a label "Craft" gives the key cda.telnevan.holoheader.craft.
            String key = "cda.telnevan.holoheader." + pages[i].label.toLowerCase();
            buttons[i].setText(I18n.m_118938_(key));
        }
    }
}
