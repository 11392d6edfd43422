/*
 * Builds or refreshes an advancement task in the server quest file. create resolves the task id
 * and the parent quest and makes the tag. withOptionalTask writes into that tag at once, while
 * advancement and criterion wait in fields until build. build runs the shared writeNbt, adds the
 * fields that were set, sets "type", and then updates the task that already has the id or creates
 * one under the quest.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.AdvancementTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class AdvancementTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<AdvancementTaskBuilder, AdvancementTask> {
    private long id;
    private Quest quest;
    private String advancement;
    private String criterion;

    private AdvancementTaskBuilder() {
    }

    public static AdvancementTaskBuilder create(String taskId, String questId) {
        var builder = new AdvancementTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(taskId);
        // The quest is read only when build takes the create path, that is, when the task id is
        // new.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }

    public AdvancementTaskBuilder withAdvancement(String advancement) {
        this.advancement = advancement;
        return this;
    }

    public AdvancementTaskBuilder withCriterion(String criterion) {
        this.criterion = criterion;
        return this;
    }

    /**
     * Writes straight into the tag instead of a field. This works because create always makes the
     * tag first, and the entry is still there when build sends the tag on.
     */
    public AdvancementTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public AdvancementTask build() {
        writeNbt();
        // An advancement or criterion that was never set leaves its key out of the tag rather than
        // writing null.
        if (this.advancement != null) {
            this.nbt.m_128359_("advancement", this.advancement);
        }
        if (this.criterion != null) {
            this.nbt.m_128359_("criterion", this.criterion);
        }
        this.nbt.m_128359_("type", "advancement");
        AdvancementTask task;
        // If another kind of task already uses this id, the cast throws ClassCastException.
        if (ServerQuestFile.INSTANCE.getTask(this.id) != null) {
            task = (AdvancementTask) ServerQuestFile.INSTANCE.getTask(this.id);
            QuestUtil.update(task, this.nbt);
        } else {
            task = (AdvancementTask) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.TASK, this.quest.id, this.nbt);
            QuestUtil.build(task, this.nbt);
        }

        return task;
    }

    @Override
    public AdvancementTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public AdvancementTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public AdvancementTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public AdvancementTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
