/*
 * Builds a kill task from an entity id and a value, or updates the task already registered under
 * the parsed id. create resolves both ids once. The setters record values, and optional_task goes
 * into the tag immediately. build writes the remaining keys and then hands the tag to the quest
 * file.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.KillTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class KillTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<KillTaskBuilder, KillTask> {

    private long id;
    private Quest quest;
    private ResourceLocation entity;
    /**
     * Boxed, and withValue accepts a Long, so null leaves the "value" key unwritten.
     */
    private Long value;
    private KillTaskBuilder() {
    }

    public static KillTaskBuilder create(String id, String quest) {
        KillTaskBuilder builder = new KillTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public KillTaskBuilder withEntity(ResourceLocation entity) {
        this.entity = entity;
        return this;
    }

    public KillTaskBuilder withValue(Long value) {
        this.value = value;
        return this;
    }

    public KillTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public KillTask build() {
        writeNbt();
        if (entity != null) {
            // The ResourceLocation is stored in its string form, namespace and path joined by a
            // colon, for example minecraft:zombie.
            this.nbt.m_128359_("entity", this.entity.toString());
        }
        if (value != null) {
            this.nbt.m_128356_("value", value);
        }
        // The type is fixed to "kill" and written after the entity and value keys.
        this.nbt.m_128359_("type", "kill");
        KillTask task;
        // An existing task has the tag applied to it. Otherwise the task is created under
        // quest.id, so the quest given to create must have resolved.
        if (ServerQuestFile.INSTANCE.getTask(id) != null) {
            task = (KillTask) (Object) ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task, nbt);
        } else {
            task = (KillTask) (Object) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id, nbt);
            QuestUtil.build(task, nbt);
        }
        return task;
    }

    @Override
    public KillTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public KillTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public KillTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public KillTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
