// Stand-in for FTB Quests' CustomReward: a reward that scripts give.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftbquests.quest.Quest;

public class CustomReward extends Reward {
    public CustomReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.CUSTOM;
    }
}
