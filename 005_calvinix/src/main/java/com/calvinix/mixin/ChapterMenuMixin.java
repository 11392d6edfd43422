/*
 * Adds two kinds of entry to the context menu that QuestPanel.mousePressed builds, by rewriting
 * the list just before it is passed to openContextMenu. The canvas element types' creation entries
 * come first, then one entry that makes a keyword quest. Every entry gets the selected chapter and
 * the grid place recorded when the menu is built, so a later click creates the object where the
 * menu was opened. The list is changed in place and handed back, so it must be mutable.
 */
package com.calvinix.mixin;

import com.calvinix.client.common.element.canvas.ChapterCanvasElementRegistry;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementType;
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
 * Adds fte's entries to the chapter's context menu, each created at the place the menu was opened on: the canvas
 * elements, then a keyword quest.
 */
@Mixin(value = QuestPanel.class, remap = false)
public abstract class ChapterMenuMixin {
    /**
     * The screen whose selected chapter the new entries are created in.
     */
    @Shadow
    @Final
    private QuestScreen questScreen;

    /**
     * Together with questY, the grid position that the panel's own menu code reads.
     */
    @Shadow
    protected double questX;

    @Shadow
    protected double questY;

    @ModifyArg(method = "mousePressed", at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftblibrary/ui/BaseScreen;openContextMenu(Ljava/util/List;)V"))
    private List<ContextMenuItem> fte$addEntries(List<ContextMenuItem> menu) {
        // Read once, so every entry in this menu works on the same chapter.
        Chapter chapter = ((QuestScreenAccessor) questScreen).fte$getSelectedChapter();
        // Copied into locals so the keyword entry's lambda keeps the place the menu was opened at,
        // not whatever the fields hold when the entry is clicked.
        double x = questX;
        double y = questY;
        // Added before the keyword entry, so the canvas entries appear above it in the menu.
        ChapterCanvasElementRegistry.addCreationItems(menu, new ChapterCanvasElementType.CreationContext(questScreen, chapter, x, y));
        // The label is a translation key, and the click only calls the service with the captured
        // chapter and place.
        menu.add(new ContextMenuItem(Component.m_237115_("fte.keyword.quest_entry"), Icons.ADD, button -> KeywordQuestService.createKeywordQuest(chapter, x, y)));
        return menu;
    }
}
