// Stand-in for FTB Quests' EnergyTask: an amount of energy to hand in, at most so much a tick.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public abstract class EnergyTask extends Task {
    protected EnergyTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, NUMBER, "value", "max_input");
    }
}
