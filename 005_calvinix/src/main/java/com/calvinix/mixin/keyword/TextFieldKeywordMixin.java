/*
 * After a text field draws, if the mouse is over it and it sits inside a quest view panel, the
 * text style under the cursor and the mouse position are passed to KeywordPreviewManager.
 */
package com.calvinix.mixin.keyword;

import com.calvinix.client.keyword.KeywordPreviewManager;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.TextField;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TextField.class, remap = false)
public abstract class TextFieldKeywordMixin {
    @Inject(method = "draw", at = @At("RETURN"))
    private void fte$observeKeywordStyle(GuiGraphics graphics, Theme theme, int x, int y, int width, int height, CallbackInfo ci) {
        TextField field = (TextField) (Object) this;
        if (!field.isMouseOver()) return;
        // Climbs the parent chain until a ViewQuestPanel is found or the chain ends in null, which
        // skips fields outside a quest view.
        Panel parent = field.getParent();
        while (parent != null && !(parent instanceof ViewQuestPanel)) parent = parent.getParent();
        if (parent instanceof ViewQuestPanel viewQuestPanel) {
            // Nothing is observed when no style lies under the cursor.
            field.getComponentStyleAt(theme, field.getMouseX(), field.getMouseY()).ifPresent(style -> KeywordPreviewManager.observe(viewQuestPanel, style, field.getMouseX(), field.getMouseY()));
        }
    }
}
