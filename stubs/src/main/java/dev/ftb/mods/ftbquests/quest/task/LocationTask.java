// Stand-in for FTB Quests' LocationTask: standing in an area.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class LocationTask extends Task {
    public LocationTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.LOCATION;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "dimension");
        put(keys, NUMBER, "ignore_dimension");
        put(keys, INTS, "position", "size");
    }
}
