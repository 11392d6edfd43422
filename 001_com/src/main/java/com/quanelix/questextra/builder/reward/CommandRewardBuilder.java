/*
 * Creates or updates a command reward. create parses the ids and finds the owning quest, and
 * withCommand, withElevatePerms, withSilent and the shared setters store values and return the
 * builder for chaining. build fills the tag through writeNbt, then updates the reward already
 * under the id or creates one under the quest.
 */
package com.quanelix.questextra.builder.reward;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.reward.CommandReward;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class CommandRewardBuilder extends RewardImpl implements QuestObjectBaseImpl<CommandRewardBuilder, CommandReward>{
    /**
     * Default used when withCommand is not called; writeNbt always stores the command, so the key
     * is present either way.
     */
    private String command = "/say Hi, @p!";
    private boolean elevatePerms = false;
    private boolean silent = false;
    private CommandRewardBuilder() {
    }

    public static CommandRewardBuilder create(String id, String questId) {
        CommandRewardBuilder builder = new CommandRewardBuilder();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        builder.nbt = new CompoundTag();
        return builder;
    }

    public CommandRewardBuilder withCommand(String command) {
        this.command = command;
        return this;
    }

    public CommandRewardBuilder withElevatePerms(boolean elevatePerms) {
        this.elevatePerms = elevatePerms;
        return this;
    }

    public CommandRewardBuilder withSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    @Override
    public CommandReward build() {
        writeNbt();
        CommandReward reward;
        // A reward of another type under this id makes the cast throw ClassCastException; a null
        // quest fails only on the create path.
        if (ServerQuestFile.INSTANCE.getReward(this.id) != null)
        {
            reward = (CommandReward) ServerQuestFile.INSTANCE.getReward(this.id);
            QuestUtil.update(reward, this.nbt);
        }else
        {
            reward = (CommandReward) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.REWARD, this.quest.id, this.nbt);
            QuestUtil.build(reward, this.nbt);
        }
        return reward;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        nbt.m_128359_("type", "command");
        nbt.m_128359_("command", this.command);
        // Flags are written only when true, so false leaves elevate_perms and silent out of the
        // tag rather than storing false.
        if (this.elevatePerms) {
            nbt.m_128379_("elevate_perms", true);
        }
        if (this.silent) {
            nbt.m_128379_("silent", true);
        }
    }

    @Override
    public CommandRewardBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public CommandRewardBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public CommandRewardBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
}
