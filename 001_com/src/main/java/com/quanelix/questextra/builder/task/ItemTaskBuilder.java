/*
 * Gathers item-task options through chained setters and turns them into an ItemTask held by the
 * server quest file. No option is written until build. build writes only the options that were
 * given, stamps "type" as "item", and then either updates the task registered under the id or
 * creates one under the quest resolved in create.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftblibrary.config.Tristate;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.ItemTask;
import dev.ftb.mods.ftbquests.util.NBTUtils;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<ItemTaskBuilder, ItemTask> {

    private long id;
    private Quest quest;
    private ItemStack itemStack;
    /**
     * Boxed like the other option fields, so an option that was never touched is left out of the
     * tag.
     */
    private Long count;
    /**
     * Three-state options are written through Tristate's own write method, so that library type
     * decides the stored form of each state.
     */
    private Tristate consumeItems;
    private Tristate onlyFromCrafting;
    private Tristate matchNBT;
    /**
     * Only true is ever written. Setting false writes nothing, the same as never calling the
     * setter.
     */
    private Boolean weakNBTmatch;
    private Boolean taskScreenOnly;

    private ItemTaskBuilder() {
    }

    public static ItemTaskBuilder create(String id, String quest) {
        ItemTaskBuilder builder = new ItemTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public ItemTaskBuilder withItem(ItemStack itemStack) {
        this.itemStack = itemStack;
        return this;
    }

    public ItemTaskBuilder withCount(long count) {
        this.count = count;
        return this;
    }

    public ItemTaskBuilder withConsumeItems(Tristate consumeItems) {
        this.consumeItems = consumeItems;
        return this;
    }

    public ItemTaskBuilder withOnlyFromCrafting(Tristate onlyFromCrafting) {
        this.onlyFromCrafting = onlyFromCrafting;
        return this;
    }

    public ItemTaskBuilder withMatchNBT(Tristate matchNBT) {
        this.matchNBT = matchNBT;
        return this;
    }

    public ItemTaskBuilder withWeakNBTmatch(boolean weakNBTmatch) {
        this.weakNBTmatch = weakNBTmatch;
        return this;
    }

    public ItemTaskBuilder withTaskScreenOnly(boolean taskScreenOnly) {
        this.taskScreenOnly = taskScreenOnly;
        return this;
    }

    @Override
    public ItemTask build() {
        writeNbt();
        if (itemStack != null) {
            // The stack is stored under "item" by NBTUtils; without a stack, no "item" key is
            // written.
            NBTUtils.write(this.nbt, "item", this.itemStack);
        }
        if (count != null) {
            this.nbt.m_128356_("count", count);
        }
        if (this.consumeItems != null) {
            this.consumeItems.write(this.nbt, "consume_items");
        }
        if (this.onlyFromCrafting != null) {
            this.onlyFromCrafting.write(this.nbt, "only_from_crafting");
        }
        if (this.matchNBT != null) {
            this.matchNBT.write(this.nbt, "match_nbt");
        }
        // For example, withWeakNBTmatch(false) adds nothing here, while withWeakNBTmatch(true)
        // adds weak_nbt_match = true. task_screen_only below follows the same rule.
        if (this.weakNBTmatch!= null && this.weakNBTmatch) {
            this.nbt.m_128379_("weak_nbt_match", true);
        }
        if (this.taskScreenOnly!= null && this.taskScreenOnly) {
            this.nbt.m_128379_("task_screen_only", true);
        }

        this.nbt.m_128359_("type", "item");
        ItemTask task;
        // If a task with this id exists, it is updated from the tag. Otherwise the quest file
        // creates a task under the parent quest's id, and QuestUtil.build then runs on it with the
        // same tag.
        if (ServerQuestFile.INSTANCE.getTask(id) != null) {
            task = (ItemTask) ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task, nbt);
        } else {
            task = (ItemTask) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id, nbt);
            QuestUtil.build(task, nbt);
        }
        return task;
    }
    @Override
    public ItemTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }
    @Override
    public ItemTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public ItemTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }
    @Override
    public ItemTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
