/*
 * Creates or updates a stage reward that carries a stage name and a remove flag. create parses the
 * ids and finds the owning quest, and withStage, withRemove and the shared setters store values.
 * build fills the tag through writeNbt, then either updates the reward under the id or creates one
 * under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;
import dev.ftb.mods.ftbquests.quest.reward.StageReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class StageRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<StageRewardBuilder, StageReward> {

    /**
     * Written on every build, even when withStage was never called.
     */
    private String stage = "";
    /**
     * Starts false and withRemove takes a primitive, so it is never null when writeNbt unboxes it.
     */
    private Boolean remove = false;
    private StageRewardBuilder() {
    }

    public static StageRewardBuilder create(String id, String questId) {
        StageRewardBuilder builder = new StageRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public StageRewardBuilder withStage(String stage) {
        this.stage = stage;
        return this;
    }

    public StageRewardBuilder withRemove(boolean remove) {
        this.remove = remove;
        return this;
    }

    @Override
    public StageReward build() {
        writeNbt();
        StageReward reward;
        // The cast expects a StageReward; a reward of another type under this id throws
        // ClassCastException, and a new id needs the quest from create to exist.
        if (ServerQuestFile.INSTANCE.getReward(this.id) != null) {
            reward = (StageReward) ServerQuestFile.INSTANCE.getReward(this.id);
            QuestUtil.update(reward, this.nbt);
        } else {
            reward = (StageReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        // The type string is taken from RewardTypes.STAGE rather than written as a literal.
        nbt.m_128359_("type", RewardTypes.STAGE.getTypeForNBT());
        nbt.m_128359_("stage", stage);
        // Only true is written, so a false remove leaves the key out.
        if (remove) {
            nbt.m_128379_("remove", true);
        }
    }

    @Override
    public StageRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public StageRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public StageRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
