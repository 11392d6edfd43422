/*
 * Builds or refreshes a plain XP reward in the server quest file. The builder collects the amount
 * and the shared title, icon and tag values. build calls writeNbt to write them into the builder's
 * tag, then either updates the reward that already has the id or creates one under the resolved
 * quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.XPReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class XPRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<XPRewardBuilder, XPReward> {

    /**
     * Defaults to 100 points when withXp is not called. Negative or zero values are not checked.
     */
    private int xp = 100;

    private XPRewardBuilder() {
    }

    public static XPRewardBuilder create(String id, String questId) {
        var builder = new XPRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public XPRewardBuilder withXp(int xp) {
        this.xp = xp;
        return this;
    }

    @Override
    public XPReward build() {
        this.writeNbt();
        XPReward reward;
        if (ServerQuestFile.INSTANCE.getReward(id) != null) {
            reward = (XPReward) ServerQuestFile.INSTANCE.getReward(id);
            QuestUtil.update(reward,nbt);

        } else {
            // The parent quest is needed only here, when no reward has this id yet.
            reward = (XPReward) ServerQuestFile.INSTANCE.create(id, QuestObjectType.REWARD, quest.id, nbt);
            QuestUtil.build(reward,nbt);

        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        // The type is given as the literal "xp" rather than through RewardTypes, as the other
        // reward builders do.
        nbt.m_128359_("type", "xp");
        nbt.m_128405_("xp", xp);
    }

    @Override
    public XPRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public XPRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public XPRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;

    }
}
