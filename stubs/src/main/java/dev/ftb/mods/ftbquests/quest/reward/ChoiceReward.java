// Stand-in for FTB Quests' ChoiceReward: a reward the player picks from a reward table.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftbquests.quest.Quest;

public class ChoiceReward extends RandomReward {
    public ChoiceReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.CHOICE;
    }
}
