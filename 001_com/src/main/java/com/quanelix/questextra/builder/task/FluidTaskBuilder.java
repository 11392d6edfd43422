/*
 * Collects fluid-task settings through chained setters and turns them into a FluidTask held by the
 * server quest file. create parses both ids and resolves the parent quest once. The setters only
 * record values, except withOptionalTask, which writes into the tag at once. build assembles the
 * tag and then either updates the task already registered under the id or creates a new one under
 * the quest.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.FluidTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FluidTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<FluidTaskBuilder, FluidTask> {

    private long id;
    private Quest quest;
    /**
     * Boxed so that an amount that was never set leaves the "amount" key out of the tag instead of
     * writing 0.
     */
    private Long amount;
    private String fluid;
    private FluidTaskBuilder() {
    }

    public static FluidTaskBuilder create(String id, String quest) {
        FluidTaskBuilder builder = new FluidTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public FluidTaskBuilder withAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public FluidTaskBuilder withFluid(String fluid) {
        this.fluid = fluid;
        return this;
    }

    /**
     * Written straight into the shared tag, so it is carried into build and into any later build
     * by the same builder.
     */
    public FluidTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public FluidTask build() {
        // The inherited settings are written first and the fluid keys and "type" after them, so a
        // later key of the same name replaces the earlier value.
        writeNbt();
        if (amount != null) {
            this.nbt.m_128356_("amount", amount);
        }
        if (this.fluid != null) {
            this.nbt.m_128359_("fluid", this.fluid);
        }
        this.nbt.m_128359_("type", "fluid");
        FluidTask task;
        // If the quest file already knows this id, the task is edited in place with the new tag.
        // Otherwise the task is created under the resolved quest's id and then built from the same
        // tag.
        if (ServerQuestFile.INSTANCE.getTask(id) != null) {
            task = (FluidTask) (Object) ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task, nbt);
        } else {
            task = (FluidTask) (Object) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id, nbt);
            QuestUtil.build(task, nbt);
        }
        return task;
    }

    @Override
    public FluidTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public FluidTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public FluidTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public FluidTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
