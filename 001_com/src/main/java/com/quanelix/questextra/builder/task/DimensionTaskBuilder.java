/*
 * Builds or refreshes a dimension task in the server quest file. create resolves the ids and
 * starts the tag, withDimension keeps a ResourceLocation, and withOptionalTask writes into the tag
 * directly. build runs writeNbt and adds the dimension as a string if one was set. It then sets
 * "type" to "dimension" and either updates the task that has the id or creates one under the
 * quest.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.DimensionTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class DimensionTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<DimensionTaskBuilder, DimensionTask> {
    private long id;
    private Quest quest;
    /**
     * Kept as a ResourceLocation and turned into text only in build.
     */
    private ResourceLocation dimension;

    private DimensionTaskBuilder() {
    }

    public static DimensionTaskBuilder create(String taskId, String questId) {
        var builder = new DimensionTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(taskId);
        // The resolved quest is read only when build creates a new task.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }

    public DimensionTaskBuilder withDimension(ResourceLocation dimension) {
        this.dimension = dimension;
        return this;
    }

    public DimensionTaskBuilder withOptionalTask(boolean optionalTask) {
        // Written into the tag immediately, which relies on create having made the tag. build only
        // adds keys after this, so the flag survives.
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public DimensionTask build() {
        writeNbt();
        if (this.dimension != null) {
            // ResourceLocation.toString gives "namespace:path". For example, a location with
            // namespace minecraft and path the_nether is written as "minecraft:the_nether".
            this.nbt.m_128359_("dimension", this.dimension.toString());
        }

        this.nbt.m_128359_("type", "dimension");
        DimensionTask task;
        // If a task of another class already holds this id, the cast throws ClassCastException.
        if (ServerQuestFile.INSTANCE.getTask(this.id) != null) {
            task = (DimensionTask) ServerQuestFile.INSTANCE.getTask(this.id);
            QuestUtil.update(task, this.nbt);
        } else {
            task = (DimensionTask) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.TASK, this.quest.id, this.nbt);
            QuestUtil.build(task, this.nbt);
        }

        return task;
    }

    @Override
    public DimensionTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public DimensionTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public DimensionTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public DimensionTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
