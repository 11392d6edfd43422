/*
 * Creates or updates a choice reward linked to a reward table. create turns the two string ids
 * into numeric ids and finds the owning quest, and the with methods keep values in fields until
 * build. build runs writeNbt to fill the tag, then updates the reward stored under the id if there
 * is one, otherwise creates it under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.loot.RewardTable;
import dev.ftb.mods.ftbquests.quest.reward.ChoiceReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ChoiceRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<ChoiceRewardBuilder, ChoiceReward>{

    private RewardTable table;
    private ChoiceRewardBuilder() {
    }

    public static ChoiceRewardBuilder create(String id, String questId) {
        ChoiceRewardBuilder builder = new ChoiceRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        // Null if no quest has that id; only the create branch of build reads it.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public ChoiceRewardBuilder withTable(RewardTable table) {
        this.table = table;
        return this;
    }

    @Override
    public ChoiceReward build() {
        writeNbt();
        ChoiceReward reward;
        // The cast below expects the stored reward to be a ChoiceReward; any other type throws
        // ClassCastException.
        if (ServerQuestFile.INSTANCE.getReward(this.id) != null)
        {
            reward = (ChoiceReward) ServerQuestFile.INSTANCE.getReward(this.id);
            QuestUtil.update(reward, this.nbt);
        }else
        {
            reward = (ChoiceReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        nbt.m_128359_("type", "choice");
        // Without withTable no table_id key is written, e.g. a bare create(...).build() carries
        // only the base keys and the choice type.
        if (this.table != null) {
            nbt.m_128356_("table_id", this.table.getId());
        }
    }

    @Override
    public ChoiceRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public ChoiceRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public ChoiceRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
