/*
 * Creates or updates a loot reward tied to a reward table. create parses the reward and quest ids
 * and finds the owning quest, and withTable and the shared setters keep values until build. build
 * fills the tag through writeNbt, then either updates the reward under the id or creates a new one
 * under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.loot.RewardTable;
import dev.ftb.mods.ftbquests.quest.reward.LootReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class LootRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<LootRewardBuilder, LootReward>{
    private RewardTable table;

    private LootRewardBuilder() {
    }

    public static LootRewardBuilder create(String id, String questId) {
        LootRewardBuilder builder = new LootRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public LootRewardBuilder withTable(RewardTable table) {
        this.table = table;
        return this;
    }

    @Override
    public LootReward build() {
        writeNbt();
        LootReward reward;
        // Any existing reward under the id is cast to LootReward, so one of another type throws
        // ClassCastException.
        if (ServerQuestFile.INSTANCE.getReward(this.id) != null)
        {
            reward = (LootReward) ServerQuestFile.INSTANCE.getReward(this.id);
            QuestUtil.update(reward, this.nbt);
        }else
        {
            // Reads this.quest.id, so a quest id that did not resolve in create fails here.
            reward = (LootReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        nbt.m_128359_("type", "loot");
        if (this.table != null) {
            // Takes the table's id field directly; with no table set the key is left out.
            nbt.m_128356_("table_id", this.table.id);
        }
    }

    @Override
    public LootRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public LootRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public LootRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
