// Stand-in for FTB Quests' RandomReward: one reward drawn from a reward table.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class RandomReward extends Reward {
    public RandomReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.RANDOM;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, NUMBER, "table_id");
    }
}
