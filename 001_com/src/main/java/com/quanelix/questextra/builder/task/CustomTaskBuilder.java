/*
 * Builds or refreshes a custom task in the server quest file. The timer, max progress and button
 * flag wait in fields, while withOptionalTask writes into the tag at once. build runs writeNbt and
 * adds each field only when it differs from zero or false. It then sets "type" to "custom" and
 * either updates the task that has the id or creates one under the quest.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.CustomTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class CustomTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<CustomTaskBuilder, CustomTask> {
    private long id;
    private Quest quest;
    /**
     * A value of 0 means unset, so build writes the "check_timer" key only for nonzero values.
     */
    private int checkTimer;
    /**
     * Zero is treated as unset here as well. For example, withMaxProgress(0) leaves "max_progress"
     * absent, while withMaxProgress(10) writes 10.
     */
    private long maxProgress;
    private boolean enableButton;

    private CustomTaskBuilder() {
    }

    public static CustomTaskBuilder create(String taskId, String questId) {
        var builder = new CustomTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(taskId);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }

    public CustomTaskBuilder withCheckTimer(int checkTimer) {
        this.checkTimer = checkTimer;
        return this;
    }

    public CustomTaskBuilder withMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
        return this;
    }

    public CustomTaskBuilder withEnableButton(boolean enableButton) {
        this.enableButton = enableButton;
        return this;
    }

    public CustomTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public CustomTask build() {
        writeNbt();
        // Because zero is the unset marker, a timer of 0 can't be written explicitly; passing 0
        // just leaves the key out.
        if (this.checkTimer != 0) {
            this.nbt.m_128405_("check_timer", this.checkTimer);
        }

        if (this.maxProgress != 0L) {
            this.nbt.m_128356_("max_progress", this.maxProgress);
        }

        // Only true is ever written, so withEnableButton(false) gives the same tag as never
        // calling it.
        if (this.enableButton) {
            this.nbt.m_128379_("enable_button", this.enableButton);
        }
        this.nbt.m_128359_("type", "custom");
        CustomTask task;
        // If a task of another class already holds this id, the cast throws ClassCastException.
        if (ServerQuestFile.INSTANCE.getTask(this.id) != null) {
            task = (CustomTask) ServerQuestFile.INSTANCE.getTask(this.id);
            QuestUtil.update(task, this.nbt);
        } else {
            // quest.id is read only on this path, so the quest must resolve whenever the task id
            // is new.
            task = (CustomTask) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.TASK, this.quest.id, this.nbt);
            QuestUtil.build(task, this.nbt);
        }

        return task;
    }

    @Override
    public CustomTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public CustomTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public CustomTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public CustomTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
