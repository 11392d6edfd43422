// Stand-in for FTB Quests' Reward: something a quest gives, of a registered reward type. A reward table's rewards have no quest.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;

public abstract class Reward extends QuestObjectBase {
    public final Quest quest;

    protected Reward(long id, Quest quest) {
        super(id);
        this.quest = quest;
    }

    public abstract RewardType getType();

    @Override
    public QuestObjectType getObjectType() {
        return QuestObjectType.REWARD;
    }

    @Override
    public BaseQuestFile getQuestFile() {
        return quest.getQuestFile();
    }

    @Override
    public long getParentID() {
        return quest.id;
    }

    @Override
    public void onCreated() {
        quest.getRewards().add(this);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "auto");
        put(keys, NUMBER, "team_reward", "exclude_from_claim_all", "ignore_reward_blocking");
    }
}
