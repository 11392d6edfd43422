/*
 * Holds the state every reward builder shares and writes the reward-wide settings after the base
 * builder's own keys.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseBuilder;

import dev.ftb.mods.ftblibrary.config.Tristate;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.reward.RewardAutoClaim;

public abstract class RewardImpl extends QuestObjectBaseBuilder {
    protected Quest quest;
    protected long id;
    protected Tristate team;
    protected RewardAutoClaim autoclaim;
    protected Boolean excludeFromClaimAll;
    protected Boolean ignoreRewardBlocking;

    @Override
    protected void writeNbt(){
        super.writeNbt();
        // Each setting is written only when non-null, so an unset one leaves its key out; the
        // Boolean fields are boxed for this, and a set false is still stored.
        if (team != null) { team.write(nbt, "team_reward"); }
        if (autoclaim != null){ nbt.m_128359_("auto", autoclaim.id); }
        if (excludeFromClaimAll != null){ nbt.m_128379_("exclude_from_claim_all", excludeFromClaimAll); }
        if (ignoreRewardBlocking != null){ nbt.m_128379_("ignore_reward_blocking", ignoreRewardBlocking); }
    }
}
