// Stand-in for FTB Quests' DimensionTask: visiting a dimension.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class DimensionTask extends Task {
    public DimensionTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.DIMENSION;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "dimension");
    }
}
