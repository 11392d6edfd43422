// Stand-in for FTB Quests' CommandReward: a command run for the player.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.Map;

import dev.ftb.mods.ftbquests.quest.Quest;

public class CommandReward extends Reward {
    public CommandReward(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public RewardType getType() {
        return RewardTypes.COMMAND;
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "command");
        put(keys, NUMBER, "elevate_perms", "silent");
    }
}
