/*
 * Adds a button to the multiline editor's toolbar that opens the description element creation menu
 * and inserts the chosen element's Markdown into the editor. The constructor hook stores the
 * editor, the addWidgets hook builds and adds the button, and the alignWidgets hook places it.
 */
package com.calvinix.mixin.jei;

import com.calvinix.client.common.access.DescriptionEditorAccess;
import com.calvinix.client.common.element.description.QuestDescriptionElementRegistry;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 在多行编辑器工具栏中加入“添加描述元素”按钮。
 */
@Mixin(targets = "dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen$ToolbarPanel", remap = false)
public abstract class MultilineTextEditorToolbarMixin {
    /**
     * Set at the end of the constructor; it is read inside the click callback rather than when the
     * button is built.
     */
    @Unique
    private MultilineTextEditorScreen fte$editor;

    @Unique
    private SimpleTextButton fte$elementButton;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void fte$captureEditor(MultilineTextEditorScreen editor, Panel panel, CallbackInfo ci) {
        this.fte$editor = editor;
    }

    @Inject(method = "addWidgets", at = @At("TAIL"))
    private void fte$addDescriptionElementButton(CallbackInfo ci) {
        Panel toolbar = (Panel) (Object) this;
        // The callback prefixes a newline so the element's Markdown begins on its own line after
        // the end of the current line.
        fte$elementButton = SimpleTextButton.create(
                toolbar,
                Component.m_237115_("fte.description_element.add"),
                Icons.ADD,
                button -> QuestDescriptionElementRegistry.openCreationMenu(toolbar, markdown -> {
                    ((DescriptionEditorAccess) fte$editor).fte$insertAtEndOfLine("\n" + markdown);
                }),
                Component.m_237115_("fte.description_element.add")
        );
        toolbar.add(fte$elementButton);
    }

    @Inject(method = "alignWidgets", at = @At("TAIL"))
    private void fte$alignDescriptionElementButton(CallbackInfo ci) {
        // The field stays null until addWidgets has run, so an alignment pass that comes earlier
        // skips the button.
        if (fte$elementButton != null) {
            // 放到已有按钮右侧。
            fte$elementButton.setPosAndSize(273, 1, 16, 16);
        }
    }
}
