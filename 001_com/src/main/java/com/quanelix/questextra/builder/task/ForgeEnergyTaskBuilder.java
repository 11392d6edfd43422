/*
 * Builds a Forge energy task from chained settings, or updates the task already registered under
 * the parsed id. create resolves the id and the parent quest. withValue and the inherited fields
 * feed build, which fills the tag and hands it to the quest file.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.forge.ForgeEnergyTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Forge energy variant. The id, quest, value and maxInput fields come from EnergyTaskBuilder.
 */
public class ForgeEnergyTaskBuilder extends EnergyTaskBuilder {

    private ForgeEnergyTaskBuilder() {
    }

    public static ForgeEnergyTaskBuilder create(String id, String quest) {
        ForgeEnergyTaskBuilder builder = new ForgeEnergyTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;

    }

    /**
     * Takes a boxed Long, so passing null makes build skip the "value" key.
     */
    public ForgeEnergyTaskBuilder withValue(Long value) {
        this.value = value;
        return this;
    }


    @Override
    public ForgeEnergyTask build() {
        writeNbt();
        if (this.value != null) {
            this.nbt.m_128356_("value", value);
        }

        // This class has no setter for maxInput, so it is written as "max_input" only when
        // something else has set it.
        if (this.maxInput != null) {
            this.nbt.m_128356_("max_input", maxInput);
        }

        // The type string "forge_energy" is set after the optional keys. The id then decides
        // between updating the existing task and creating a new one under the quest.
        this.nbt.m_128359_("type", "forge_energy");
        ForgeEnergyTask task;
        if (ServerQuestFile.INSTANCE.getTask(id)!=null) {
            task =(ForgeEnergyTask) ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task,nbt);
        }
        else {
            task =  (ForgeEnergyTask) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id,nbt);
            QuestUtil.build(task,nbt);
        }

        return task;
    }

    @Override
    public ForgeEnergyTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public ForgeEnergyTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public ForgeEnergyTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public ForgeEnergyTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
