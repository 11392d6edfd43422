/*
 * Builds a stat task from a stat name and a value, or updates the task already registered under
 * the parsed id. The setters only record values, apart from optional_task, which is written to the
 * tag at once. build adds the stat, the value and the "stat" type, then either updates or creates
 * the task in the server quest file.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.StatTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class StatTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<StatTaskBuilder, StatTask> {

    private long id;
    private Quest quest;
    private String stat;
    /**
     * An Integer, unlike the Long values of the other task builders, so it is written to the tag
     * as an int.
     */
    private Integer value;

    private StatTaskBuilder() {
    }

    public static StatTaskBuilder create(String id, String quest) {
        StatTaskBuilder builder = new StatTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public StatTaskBuilder withStat(String stat) {
        this.stat = stat;
        return this;
    }

    /**
     * Takes a primitive int, so once it has been called the value can only be replaced, not
     * cleared back to unset.
     */
    public StatTaskBuilder withValue(int value) {
        this.value = value;
        return this;
    }

    public StatTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public StatTask build() {
        writeNbt();
        if (stat != null) {
            this.nbt.m_128359_("stat", stat);
        }
        if (value != null) {
            this.nbt.m_128405_("value", value);
        }
        this.nbt.m_128359_("type", "stat");
        StatTask task;
        // For an existing id, the tag updates that task. Otherwise the task is created under
        // quest.id, which needs the quest from create to have resolved.
        if (ServerQuestFile.INSTANCE.getTask(id) != null) {
            task = (StatTask) (Object) ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task, nbt);
        } else {
            task = (StatTask) (Object) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id, nbt);
            QuestUtil.build(task, nbt);
        }
        return task;
    }

    @Override
    public StatTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public StatTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public StatTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public StatTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
