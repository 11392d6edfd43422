// Stand-in for FTB Quests' AdvancementTask: an advancement, or one of its criteria.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class AdvancementTask extends Task {
    public AdvancementTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.ADVANCEMENT;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "advancement", "criterion");
    }
}
