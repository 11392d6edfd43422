/*
 * Builds or refreshes a biome task in the server quest file. create fixes the task id and quest
 * and starts the tag, and withOptionalTask writes into the tag right away. The biome string stays
 * in a field until build. build runs writeNbt, adds the biome if one was set, sets "type" to
 * "biome", and then updates the existing task or creates one under the quest.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.BiomeTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class BiomeTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<BiomeTaskBuilder, BiomeTask> {
    private long id;
    private Quest quest;
    private String biome;

    private BiomeTaskBuilder() {
    }

    public static BiomeTaskBuilder create(String taskId, String questId) {
        var builder = new BiomeTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(taskId);
        // The resolved quest is used only when build has to create the task.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(questId));
        return builder;
    }

    public BiomeTaskBuilder withBiome(String biome) {
        this.biome = biome;
        return this;
    }

    public BiomeTaskBuilder withOptionalTask(boolean optionalTask) {
        // Stored directly in the tag because there is no field for it. build keeps the entry,
        // since it only adds keys afterwards.
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public BiomeTask build() {
        writeNbt();
        // With no biome set, the key is left out instead of being given a null value.
        if (this.biome != null) {
            this.nbt.m_128359_("biome", this.biome);
        }

        this.nbt.m_128359_("type", "biome");
        BiomeTask task;
        // If the id already belongs to a task of another class, the cast below throws
        // ClassCastException.
        if (ServerQuestFile.INSTANCE.getTask(this.id) != null) {
            task = (BiomeTask) ServerQuestFile.INSTANCE.getTask(this.id);
            QuestUtil.update(task, this.nbt);
        } else {
            task = (BiomeTask) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.TASK, this.quest.id, this.nbt);
            QuestUtil.build(task, this.nbt);
        }

        return task;
    }

    @Override
    public BiomeTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public BiomeTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public BiomeTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public BiomeTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
