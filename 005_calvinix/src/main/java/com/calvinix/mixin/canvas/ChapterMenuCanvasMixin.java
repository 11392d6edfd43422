package com.calvinix.mixin.canvas;

import com.calvinix.client.common.element.canvas.ChapterCanvasElementRegistry;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementType;
import com.calvinix.mixin.access.QuestScreenAccessor;

import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestPanel;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;

import java.util.List;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Adds the canvas elements to the chapter's context menu, created at the place the menu was opened on.
 */
@Mixin(value = QuestPanel.class, remap = false)
public abstract class ChapterMenuCanvasMixin {
    @Shadow
    @Final
    private QuestScreen questScreen;

    @Shadow
    protected double questX;

    @Shadow
    protected double questY;

    @ModifyArg(method = "mousePressed", at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftblibrary/ui/BaseScreen;openContextMenu(Ljava/util/List;)V"))
    private List<ContextMenuItem> fte$addCanvasElements(List<ContextMenuItem> menu) {
        Chapter chapter = ((QuestScreenAccessor) questScreen).fte$getSelectedChapter();
        ChapterCanvasElementRegistry.addCreationItems(menu, new ChapterCanvasElementType.CreationContext(questScreen, chapter, questX, questY));
        return menu;
    }
}
