/*
 * Mixin accessor for QuestScreen's file and selectedChapter. QuestScreenMixin implements it, so
 * its copy and paste code calls these getters on the screen itself.
 */
package com.quanelix.questextra.mixin;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = QuestScreen.class, remap = false)
public interface AccessQuestScreen {

    @Accessor("file")
    ClientQuestFile getQuestFile();

    @Accessor("selectedChapter")
    Chapter getSelectedChapter();
}
