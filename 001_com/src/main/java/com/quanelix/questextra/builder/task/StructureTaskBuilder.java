/*
 * Builds or updates a structure task in the server quest file through chained calls. create parses
 * the task id and looks up the parent quest in ServerQuestFile.INSTANCE. The setters either keep
 * values on the builder or write them straight into its CompoundTag. build runs writeNbt, then
 * adds the structure and type keys. If a task already holds the id, build passes the tag to
 * QuestUtil.update; otherwise it creates a new task under the quest and passes the tag to
 * QuestUtil.build.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.StructureTask;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class StructureTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<StructureTaskBuilder, StructureTask>
{
    private long id;
    private Quest quest;
    private String structure;

    private StructureTaskBuilder() {
    }

    /**
     * This is the only way to get a builder, because the constructor is private. It also creates
     * nbt, which withOptionalTask and build write into, so a builder can't be used before it
     * exists.
     */
    public static StructureTaskBuilder create(String id, String quest) {
        StructureTaskBuilder builder = new StructureTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        // This is null when no quest has the parsed id. Only the create branch of build reads
        // quest.id, so only a new task needs the quest to exist.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public StructureTaskBuilder withStructure(String structure) {
        this.structure = structure;
        return this;
    }

    public StructureTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public StructureTask build() {
        writeNbt();
        // A null structure writes no structure key at all.
        if (structure != null) {
            this.nbt.m_128359_("structure", structure);
        }
        this.nbt.m_128359_("type", TaskTypes.STRUCTURE.getTypeForNBT());
        QuestObjectBase task;
        // The id decides between the two paths. An existing task is edited in place, and the quest
        // field is not read.
        if (ServerQuestFile.INSTANCE.getTask(id) != null) {
            task = ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task, nbt);
        } else {
            task = (StructureTask) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id, nbt);
            QuestUtil.build(task, nbt);
        }
        return (StructureTask) task;
    }

    public StructureTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    public StructureTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    public StructureTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public StructureTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
