/*
 * Mixin that makes the multiline text editor implement DescriptionEditorAccess by invoking its own
 * insertAtEndOfLine method, so description elements can write generated Markdown into the text
 * being edited.
 */
package com.calvinix.mixin.jei;

import com.calvinix.client.common.access.DescriptionEditorAccess;

import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * 暴露多行编辑器的行尾插入入口，供描述元素把 Markdown 写回编辑器。
 */
@Mixin(value = MultilineTextEditorScreen.class, remap = false)
public abstract class MultilineTextEditorScreenMixin implements DescriptionEditorAccess {
    @Override
    @Invoker("insertAtEndOfLine")
    public abstract void fte$insertAtEndOfLine(String text);
}
