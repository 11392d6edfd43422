// Stand-in for FTB Quests' AdvancementReward: an advancement, or one of its criteria, granted.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class AdvancementReward extends Reward {
    public AdvancementReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.ADVANCEMENT;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "advancement", "criterion");
    }
}
