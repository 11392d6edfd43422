/*
 * Builds or updates a reward table in the server quest file. Setters store nullable values.
 * writeNbt writes the shared keys, then the table settings, each weighted reward as its own
 * compound, the loot crate and the loot table id. build writes the tag and either passes it to
 * QuestUtil.update for a table already under the id, or creates an empty table and hands the tag
 * to QuestUtil.build.
 */
package com.quanelix.questextra.builder;

import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftblibrary.snbt.SNBTCompoundTag;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.loot.LootCrate;
import dev.ftb.mods.ftbquests.quest.loot.RewardTable;
import dev.ftb.mods.ftbquests.quest.loot.WeightedReward;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RewardTableBuilder extends QuestObjectBaseBuilder implements QuestObjectBaseImpl<RewardTableBuilder, RewardTable> {
    private BaseQuestFile file;
    private List<WeightedReward> weightedRewards;
    private Quest fakeQuest;
    private Float emptyWeight;
    private Integer lootSize;
    private Boolean hideTooltip;
    private Boolean useTitle;
    private LootCrate lootCrate;
    private ResourceLocation lootTableId;
    private String filename;

    private RewardTableBuilder() {}

    /**
     * A fresh tag replaces the field-initialised one, and the loot id is parsed with
     * QuestUtil.parseId.
     */
    public static RewardTableBuilder create(String lootId) {
        RewardTableBuilder builder = new RewardTableBuilder();
        builder.id = QuestUtil.parseId(lootId);
        builder.nbt = new CompoundTag();
        return builder;
    }

    public RewardTableBuilder withLootSize(int lootSize) {
        this.lootSize = lootSize;
        return this;
    }

    public RewardTableBuilder withEmptyWeight(float emptyWeight) {
        this.emptyWeight = emptyWeight;
        return this;
    }

    public RewardTableBuilder withHideTooltip(boolean hideTooltip) {
        this.hideTooltip = hideTooltip;
        return this;
    }

    public RewardTableBuilder withUseTitle(boolean useTitle) {
        this.useTitle = useTitle;
        return this;
    }

    /**
     * The list is kept as given, not copied, so changes made to it before build show up in the
     * tag.
     */
    public RewardTableBuilder withWeightedRewards(List<WeightedReward> weightedRewards) {
        this.weightedRewards = weightedRewards;
        return this;
    }

    public RewardTableBuilder withLootCrate(LootCrate lootCrate) {
        this.lootCrate = lootCrate;
        return this;
    }

    public RewardTableBuilder withLootTableId(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
        return this;
    }


    @Override
    public RewardTableBuilder withTitle(String title) {
        rawTitle = title;
        return this;
    }

    @Override
    public RewardTableBuilder withIcon(ItemStack icon) {
        rawIcon = icon;
        return this;
    }

    @Override
    public RewardTableBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public RewardTable build() {
        writeNbt();
        RewardTable rewardTable;
        if (ServerQuestFile.INSTANCE.getRewardTable(id) != null) {
            rewardTable = ServerQuestFile.INSTANCE.getRewardTable(id);
            QuestUtil.update(rewardTable, nbt);
        } else {
            // A new table is created with parent 0 and an empty tag. Its settings arrive only
            // through QuestUtil.build with the written tag.
            rewardTable = (RewardTable)ServerQuestFile.INSTANCE.create(id, QuestObjectType.REWARD_TABLE, 0L, new CompoundTag());
            QuestUtil.build(rewardTable, nbt);
        }
        return rewardTable;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        if (emptyWeight != null) nbt.m_128350_("empty_weight", emptyWeight);
        if (lootSize != null) nbt.m_128405_("loot_size", lootSize);
        if (hideTooltip != null) nbt.m_128379_("hide_tooltip", hideTooltip);
        if (useTitle != null) nbt.m_128379_("use_title", useTitle);
        // The list is always made but attached only when rewards were set. So a null list writes
        // no rewards key, while an empty list writes an empty one.
        ListTag list = new ListTag();
        if (weightedRewards != null) {
            for (WeightedReward wr : weightedRewards) {
                SNBTCompoundTag nbt1 = new SNBTCompoundTag();
                wr.getReward().writeData(nbt1);
                // Only non-item rewards get a type key; item rewards are written without one.
                if (!(wr.getReward().getType() == RewardTypes.ITEM)) {
                    nbt1.m_128359_("type", wr.getReward().getType().getTypeForNBT());
                } else if (nbt1.m_128435_("item") == 8) {
                    // an item stored as a plain string tag is written on a single line
                    nbt1.singleLine();
                }
                // A weight of exactly 1.0 is left out. For instance, weight 2.5 writes weight 2.5,
                // while weight 1.0 writes nothing.
                if (wr.getWeight() != 1.0F) {
                    nbt1.m_128350_("weight", wr.getWeight());
                }
                list.add(nbt1);
            }
            nbt.m_128365_("rewards", list);
        }

        if (lootCrate != null) {
            CompoundTag nbt1 = new CompoundTag();
            // The crate writes its own data into a separate compound, which is stored under
            // loot_crate.
            lootCrate.writeData(nbt1);
            nbt.m_128365_("loot_crate", nbt1);
        }

        if (lootTableId != null) {
            // The location is stored in its namespace:path string form.
            nbt.m_128359_("loot_table_id", lootTableId.toString());
        }
    }
}
