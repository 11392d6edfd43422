/*
 * Builds or refreshes a checkmark task in the server quest file. This builder has no task-specific
 * settings, so build writes only the shared entries, the optional flag if one was given, and
 * "type" set to "checkmark". build then updates the task that already has the id, or creates one
 * under the quest resolved in create.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.CheckmarkTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class CheckmarkTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<CheckmarkTaskBuilder, CheckmarkTask> {
    private long id;
    private Quest quest;

    private CheckmarkTaskBuilder() {
    }

    public static CheckmarkTaskBuilder create(String taskId, String questId) {
        var builder = new CheckmarkTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(taskId);
        // The quest is used only on the create path, so it matters only when the task id is new.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }

    public CheckmarkTaskBuilder withOptionalTask(boolean optionalTask) {
        // Goes into the tag at once rather than into a field. The tag exists because create builds
        // it before returning the builder.
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public CheckmarkTask build() {
        // Base entries come first, then the type. The optional flag written earlier stays in the
        // tag.
        writeNbt();
        this.nbt.m_128359_("type", "checkmark");
        CheckmarkTask task;
        // If a task of another class already holds this id, the cast throws ClassCastException.
        if (ServerQuestFile.INSTANCE.getTask(this.id) != null) {
            task = (CheckmarkTask) ServerQuestFile.INSTANCE.getTask(this.id);
            QuestUtil.update(task, this.nbt);
        } else {
            task = (CheckmarkTask) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.TASK, this.quest.id, this.nbt);
            QuestUtil.build(task, this.nbt);
        }

        return task;
    }

    @Override
    public CheckmarkTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public CheckmarkTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public CheckmarkTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public CheckmarkTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
