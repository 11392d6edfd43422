/*
 * Creates or updates an item reward. create parses the ids and finds the owning quest, and
 * withItem, withCount, withRandomBonus, withOnlyOne and the shared setters record values. build
 * writes the set values into the tag through writeNbt, then updates the reward already under the
 * id or creates one under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.ItemReward;
import dev.ftb.mods.ftbquests.util.NBTUtils;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<ItemRewardBuilder, ItemReward> {

    /**
     * Hides RewardImpl's quest field; create sets and build reads this one.
     */
    protected Quest quest = null;

    private ItemStack item;
    /**
     * Boxed so null marks a value that was never set, and writeNbt skips it.
     */
    private Integer count;
    private Integer randomBonus;
    private Boolean onlyOne;

    private ItemRewardBuilder() {
    }

    public static ItemRewardBuilder create(String rewardId, String questId) {
        ItemRewardBuilder builder = new ItemRewardBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(rewardId);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }


    public ItemRewardBuilder withItem(ItemStack item) {
        this.item = item;
        return this;
    }

    public ItemRewardBuilder withCount(int count) {
        this.count = count;
        return this;
    }

    public ItemRewardBuilder withRandomBonus(int randomBonus) {
        this.randomBonus = randomBonus;
        return this;
    }

    public ItemRewardBuilder withOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
        return this;
    }

    @Override
    public ItemReward build() {
        writeNbt();
        ItemReward reward;
        if (ServerQuestFile.INSTANCE.getReward(this.id) != null)
        {
            reward = (ItemReward) ServerQuestFile.INSTANCE.getReward(this.id);
            // The cast expects an ItemReward under this id; another reward type throws
            // ClassCastException.
            QuestUtil.update(reward, this.nbt);
        }else
        {
            reward = (ItemReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    protected void writeNbt() {
        super.writeNbt();
        if (item != null) {
            // Written only once an item is set; the stack goes under the item key through
            // NBTUtils.
            NBTUtils.write(nbt, "item", item);
        }
        // Only counts above 1 are written: withCount(5) stores 5, while withCount(1), 0 or a
        // negative leaves count out.
        if (count != null && count > 1) {
            nbt.m_128405_("count", count);
        }
        // Only positive bonuses are written; withRandomBonus(0) leaves random_bonus out.
        if (randomBonus != null && randomBonus > 0) {
            nbt.m_128405_("random_bonus", randomBonus);
        }
        // Here false is written too, since only a never-called withOnlyOne is skipped.
        if (onlyOne != null) {
            nbt.m_128379_("only_one", onlyOne);
        }
    }

    @Override
    public ItemRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public ItemRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public ItemRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
