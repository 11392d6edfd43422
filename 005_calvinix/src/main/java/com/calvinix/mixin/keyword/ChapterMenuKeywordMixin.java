package com.calvinix.mixin.keyword;

import com.calvinix.client.keyword.KeywordQuestService;
import com.calvinix.mixin.access.QuestScreenAccessor;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestPanel;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Adds a keyword quest to the chapter's context menu, created at the place the menu was opened on.
 */
@Mixin(value = QuestPanel.class, remap = false)
public abstract class ChapterMenuKeywordMixin {
    @Shadow
    @Final
    private QuestScreen questScreen;

    @Shadow
    protected double questX;

    @Shadow
    protected double questY;

    @ModifyArg(method = "mousePressed", at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftblibrary/ui/BaseScreen;openContextMenu(Ljava/util/List;)V"))
    private List<ContextMenuItem> fte$addKeywordQuest(List<ContextMenuItem> menu) {
        Chapter chapter = ((QuestScreenAccessor) questScreen).fte$getSelectedChapter();
        double x = questX;
        double y = questY;
        menu.add(new ContextMenuItem(Component.m_237115_("fte.keyword.quest_entry"), Icons.ADD, button -> KeywordQuestService.createKeywordQuest(chapter, x, y)));
        return menu;
    }
}
