// Stand-in for FTB Quests' BiomeTask: visiting a biome.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class BiomeTask extends Task {
    public BiomeTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.BIOME;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "biome");
    }
}
