// Stand-in for FTB Quests' AllTableReward: every reward of a reward table.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftbquests.quest.Quest;

public class AllTableReward extends RandomReward {
    public AllTableReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.ALL_TABLE;
    }
}
