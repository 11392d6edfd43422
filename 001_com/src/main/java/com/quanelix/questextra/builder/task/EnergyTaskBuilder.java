/*
 * Builds or refreshes an energy task in the server quest file. create resolves the ids and the
 * tag, the with-methods fill fields, and withOptionalTask writes into the tag directly. build runs
 * writeNbt, adds "value" and "max_input" only if they were set, sets "type" to "energy", and then
 * updates the existing task or creates one under the quest.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.EnergyTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class EnergyTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<EnergyTaskBuilder, EnergyTask> {
    protected long id;
    protected Quest quest;
    /**
     * Boxed so that null, not zero, means unset. Unlike the custom task's fields, a value of 0 is
     * still written once set.
     */
    protected Long value;
    protected Long maxInput;

    /**
     * The constructor is package-private rather than private, so other classes in this package can
     * also construct the builder. Outside the package, create is the only way in.
     */
    EnergyTaskBuilder() {
    }

    public static EnergyTaskBuilder create(String taskId, String questId) {
        EnergyTaskBuilder builder = new EnergyTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(taskId);
        // The quest is read only when build has to create the task.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }

    public EnergyTaskBuilder withValue(long value) {
        this.value = value;
        return this;
    }

    public EnergyTaskBuilder withMaxInput(long maxInput) {
        this.maxInput = maxInput;
        return this;
    }

    public EnergyTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public EnergyTask build() {
        writeNbt();
        if (this.value != null) {
            // The Long is unboxed here. It can't be null at this point because of the check above.
            this.nbt.m_128356_("value", this.value);
        }
        if (this.maxInput != null) {
            this.nbt.m_128356_("max_input", this.maxInput);
        }
        this.nbt.m_128359_("type", "energy");
        EnergyTask task;
        // If a task of another class already holds this id, the cast throws ClassCastException.
        if (ServerQuestFile.INSTANCE.getTask(this.id) != null) {
            task = (EnergyTask) ServerQuestFile.INSTANCE.getTask(this.id);
            QuestUtil.update(task, this.nbt);
        } else {
            task = (EnergyTask) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.TASK, this.quest.id, this.nbt);
            QuestUtil.build(task, this.nbt);
        }

        return task;
    }

    @Override
    public EnergyTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public EnergyTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public EnergyTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public EnergyTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
