// Stand-in for FTB Quests' QuestObjectUpdateListener: a screen that follows edits of quest objects.
package dev.ftb.mods.ftbquests.client.gui;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

public interface QuestObjectUpdateListener {
    void onQuestObjectUpdate(QuestObjectBase object);
}
