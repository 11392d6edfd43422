/*
 * Creates or updates an FTB Quests advancement reward from chained settings. create parses the
 * reward and quest ids, looks up the owning quest and starts an empty tag, while the with methods
 * only record values and return the builder. build fills the tag through writeNbt and adds the
 * advancement type. It then either updates the advancement reward stored under the id or creates a
 * new one under the quest, so every setting must be made before build.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.AdvancementReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AdvancementRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<AdvancementRewardBuilder, AdvancementReward> {
    /**
     * Hides RewardImpl's quest field; create and build in this class read and write this one.
     */
    protected Quest quest = null;

    private ResourceLocation advancement;
    private String criterion;

    private AdvancementRewardBuilder() {
    }

    public static AdvancementRewardBuilder create(String rewardId, String questId) {
        AdvancementRewardBuilder builder = new AdvancementRewardBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(rewardId);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }

    public AdvancementRewardBuilder withAdvancement(ResourceLocation advancement) {
        this.advancement = advancement;
        return this;
    }

    public AdvancementRewardBuilder withCriterion(String criterion) {
        this.criterion = criterion;
        return this;
    }

    @Override
    public AdvancementReward build() {
        writeNbt();
        nbt.m_128359_("type", "advancement");
        AdvancementReward reward;
        // Also false when no reward has this id, so a missing reward and one of another type both
        // take the create branch.
        if (ServerQuestFile.INSTANCE.getReward(this.id) instanceof AdvancementReward)
        {
            reward = (AdvancementReward) ServerQuestFile.INSTANCE.getReward(this.id);
            if (reward != null) {
                QuestUtil.update(reward, this.nbt);
            }
        }else {
            // Needs the quest found in create to exist, since its id names the parent of the new
            // reward.
            reward = (AdvancementReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    protected void writeNbt() {
        super.writeNbt();
        if (advancement != null) {
            // Stored as namespace:path text, e.g. minecraft:story/root.
            nbt.m_128359_("advancement", advancement.toString());
        }
        if (criterion != null) {
            nbt.m_128359_("criterion", criterion);
        }
    }

    @Override
    public AdvancementRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public AdvancementRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public AdvancementRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
