// Stand-in for FTB Quests' ItemTask: an item to hand in or hold.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class ItemTask extends Task {
    public ItemTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.ITEM;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, ITEM, "item");
        put(keys, NUMBER, "count", "consume_items", "only_from_crafting", "match_nbt", "weak_nbt_match", "task_screen_only");
    }
}
