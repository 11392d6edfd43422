// Stand-in for FTB Quests' FluidTask: an amount of a fluid.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class FluidTask extends Task {
    public FluidTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.FLUID;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "fluid");
        put(keys, NUMBER, "amount");
    }
}
