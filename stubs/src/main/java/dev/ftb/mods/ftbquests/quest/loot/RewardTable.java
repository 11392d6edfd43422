// Stand-in for FTB Quests' RewardTable: weighted rewards that random, choice, loot and all-table rewards draw from.
package dev.ftb.mods.ftbquests.quest.loot;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;

public class RewardTable extends QuestObjectBase {
    private final BaseQuestFile file;

    public RewardTable(long id, BaseQuestFile file) {
        super(id);
        this.file = file;
    }

    @Override
    public QuestObjectType getObjectType() {
        return QuestObjectType.REWARD_TABLE;
    }

    @Override
    public BaseQuestFile getQuestFile() {
        return file;
    }

    @Override
    public void onCreated() {
        file.getRewardTables().add(this);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, NUMBER, "empty_weight", "loot_size", "hide_tooltip", "use_title");
        // Here a table's rewards stay raw compounds in its data, whereas FTB Quests reads each of
        // them into a weighted reward object.
        put(keys, COMPOUNDS, "rewards");
        put(keys, COMPOUND, "loot_crate");
        put(keys, STRING, "loot_table_id");
    }
}
