// Stand-in for FTB Quests' ItemReward: an item stack, with a random bonus.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class ItemReward extends Reward {
    public ItemReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.ITEM;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, ITEM, "item");
        put(keys, NUMBER, "count", "random_bonus", "only_one");
    }
}
