/*
 * Read-only Mixin accessor returning the quest screen's selectedChapter field, so other code can
 * tell which chapter the screen has selected.
 */
package com.calvinix.mixin.access;

import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * 任务界面只读访问器。
 */
@Mixin(value = QuestScreen.class, remap = false)
public interface QuestScreenAccessor {
    @Accessor("selectedChapter")
    Chapter fte$getSelectedChapter();
}
