/*
 * Creates or updates an all-table reward that points at a reward table. create parses the reward
 * and quest ids and resolves the quest, and withTable and the title, icon and tag setters store
 * values for later. build writes them into the tag through writeNbt, then either updates the
 * reward already under the id or creates one under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.loot.RewardTable;
import dev.ftb.mods.ftbquests.quest.reward.AllTableReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class AllTableRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<AllTableRewardBuilder, AllTableReward>{

    private RewardTable table;
    private AllTableRewardBuilder() {
    }

    public static AllTableRewardBuilder create(String id, String questId) {
        AllTableRewardBuilder builder = new AllTableRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public AllTableRewardBuilder withTable(RewardTable table) {
        this.table = table;
        return this;
    }

    @Override
    public AllTableReward build() {
        writeNbt();
        AllTableReward reward;
        // Any reward under the id takes this branch, and the cast then expects an AllTableReward;
        // another type throws ClassCastException.
        if (ServerQuestFile.INSTANCE.getReward(this.id) != null)
        {
            reward = (AllTableReward) ServerQuestFile.INSTANCE.getReward(this.id);
            QuestUtil.update(reward, this.nbt);
        }else
        {
            // A null quest, from a quest id that did not resolve in create, fails here when the
            // reward is new.
            reward = (AllTableReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        // The type is written on every call; table_id is written only once a table is set, as its
        // long id.
        nbt.m_128359_("type", "all_table");
        if (this.table != null) {
            nbt.m_128356_("table_id", this.table.getId());
        }
    }

    @Override
    public AllTableRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public AllTableRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public AllTableRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
