/*
 * Creates or updates a custom reward whose title can fall back to a custom name. create parses the
 * ids and finds the owning quest, and the with methods store values for later. build fills the tag
 * through writeNbt, then either updates the reward under the id or creates one under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.CustomReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class CustomRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<CustomRewardBuilder, CustomReward>{

    /**
     * Default for the fallback title; e.g. a build with neither withCustomName nor withTitle
     * called stores customReward as the title.
     */
    private String customName = "customReward";
    private CustomRewardBuilder() {
    }

    public static CustomRewardBuilder create(String id, String questId) {
        CustomRewardBuilder builder = new CustomRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public CustomRewardBuilder withCustomName(String customName) {
        this.customName = customName;
        return this;
    }

    @Override
    public CustomReward build() {
        writeNbt();
        CustomReward reward;
        // The cast expects the stored reward to be a CustomReward; a reward of another type under
        // the id throws ClassCastException.
        if (ServerQuestFile.INSTANCE.getReward(this.id) != null)
        {
            reward = (CustomReward) ServerQuestFile.INSTANCE.getReward(this.id);
            QuestUtil.update(reward, this.nbt);
        }else
        {
            // The quest from create must exist here, as its id is the parent of the new reward.
            reward = (CustomReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        nbt.m_128359_("type", "custom");
        // The custom name is the reward's title, unless withTitle gave one.
        if (rawTitle == null) nbt.m_128359_("title", customName);
    }

    @Override
    public CustomRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public CustomRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public CustomRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
