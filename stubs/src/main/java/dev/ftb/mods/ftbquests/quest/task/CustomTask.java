// Stand-in for FTB Quests' CustomTask: a task that scripts complete.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.Quest;

public class CustomTask extends Task {
    public CustomTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.CUSTOM;
    }
}
