// Stand-in for FTB Quests' LootReward: a loot crate drawn from a reward table.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftbquests.quest.Quest;

public class LootReward extends RandomReward {
    public LootReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.LOOT;
    }
}
