/*
 * Builds or refreshes a toast reward in the server quest file. create resolves the reward id and
 * the parent quest and starts an empty tag, and the with-methods store values on the builder.
 * build first calls writeNbt to turn those values into tag entries, then hands the tag to the
 * quest file. If a reward already has this id, it is cast to ToastReward and passed to
 * QuestUtil.update. Otherwise ServerQuestFile.create makes a new reward under the quest, and
 * QuestUtil.build receives it.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;
import dev.ftb.mods.ftbquests.quest.reward.ToastReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ToastRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<ToastRewardBuilder, ToastReward> {
    /**
     * Starts empty, so writeNbt has a description to write even when withDescription is never
     * called.
     */
    private String description = "";

    private ToastRewardBuilder() {
    }

    public static ToastRewardBuilder create(String id, String questId) {
        var builder = new ToastRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        // The quest is read only on the create path of build, so it matters only when the reward
        // id is new.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public ToastRewardBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public ToastReward build() {
        this.writeNbt();
        ToastReward reward;
        // If a reward already holds this id but is of another class, the cast below throws
        // ClassCastException.
        if (ServerQuestFile.INSTANCE.getReward(id) != null) {
            reward = (ToastReward) ServerQuestFile.INSTANCE.getReward(id);
            QuestUtil.update(reward,nbt);

        } else {
            reward = (ToastReward) ServerQuestFile.INSTANCE.create(id, QuestObjectType.REWARD, quest.id, nbt);
            QuestUtil.build(reward,nbt);

        }
        return reward;
    }

    @Override
    public void writeNbt() {
        // The base entries go in first, then the "type" and "description" keys that belong to this
        // subtype.
        super.writeNbt();
        nbt.m_128359_("type", RewardTypes.TOAST.getTypeForNBT());
        nbt.m_128359_("description", description);
    }


    @Override
    public ToastRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public ToastRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public ToastRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;

    }
}
