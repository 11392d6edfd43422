/*
 * Builds or refreshes an XP-levels reward in the server quest file. create fixes the id and the
 * parent quest and starts an empty tag, and withLevels and the shared with-methods store values on
 * the builder. build calls writeNbt so the tag holds the base entries plus "type" and "xp_levels".
 * It then updates the reward that already has the id, or creates one under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;
import dev.ftb.mods.ftbquests.quest.reward.XPLevelsReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class XPLevelsRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<XPLevelsRewardBuilder, XPLevelsReward> {

    /**
     * Defaults to 5, which is written whenever withLevels is not called. Any int is passed through
     * unchecked, including zero or negative values.
     */
    private int xpLevels = 5;

    private XPLevelsRewardBuilder() {
    }

    public static XPLevelsRewardBuilder create(String id, String questId) {
        var builder = new XPLevelsRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        // Only the create path of build reads quest.id, so an unresolved quest affects new reward
        // ids only.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public XPLevelsRewardBuilder withLevels(int levels) {
        this.xpLevels = levels;
        return this;
    }

    @Override
    public XPLevelsReward build() {
        this.writeNbt();
        XPLevelsReward reward;
        // Both lookups use the same id. A reward of another class under this id makes the cast
        // throw ClassCastException.
        if (ServerQuestFile.INSTANCE.getReward(id) != null) {
            reward = (XPLevelsReward) ServerQuestFile.INSTANCE.getReward(id);
            QuestUtil.update(reward,nbt);

        } else {
            reward = (XPLevelsReward) ServerQuestFile.INSTANCE.create(id, QuestObjectType.REWARD, quest.id, nbt);
            QuestUtil.build(reward,nbt);

        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        nbt.m_128359_("type", RewardTypes.XP_LEVELS.getTypeForNBT());
        // This runs on every build, so building again rewrites the same keys with the current
        // field values.
        nbt.m_128405_("xp_levels", xpLevels);
    }

    @Override
    public XPLevelsRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public XPLevelsRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public XPLevelsRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;

    }
}
