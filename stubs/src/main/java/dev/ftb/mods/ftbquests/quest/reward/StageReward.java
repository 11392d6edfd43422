// Stand-in for FTB Quests' StageReward: a game stage added or removed.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class StageReward extends Reward {
    public StageReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.STAGE;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "stage");
        put(keys, NUMBER, "remove");
    }
}
