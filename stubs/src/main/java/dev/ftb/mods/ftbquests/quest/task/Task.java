// Stand-in for FTB Quests' Task: something a quest asks for, of a registered task type.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;

public abstract class Task extends QuestObject {
    public final Quest quest;

    protected Task(long id, Quest quest) {
        super(id);
        this.quest = quest;
    }

    public abstract TaskType getType();

    @Override
    public QuestObjectType getObjectType() {
        return QuestObjectType.TASK;
    }

    @Override
    public BaseQuestFile getQuestFile() {
        return quest.getQuestFile();
    }

    @Override
    public long getParentID() {
        return quest.id;
    }

    @Override
    public void onCreated() {
        quest.getTasks().add(this);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, NUMBER, "optional_task");
    }
}
