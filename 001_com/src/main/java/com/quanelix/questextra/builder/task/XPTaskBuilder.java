/*
 * Builds or updates an XP task in the server quest file in the same create, set, build order as
 * StructureTaskBuilder. value and points stay on the builder until build. build writes them into
 * the CompoundTag after writeNbt and fixes the type to "xp". It then either updates the task
 * already holding the id through QuestUtil.update, or creates one under the parent quest and runs
 * QuestUtil.build on it.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.XPTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class XPTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<XPTaskBuilder, XPTask> {
    private long id;
    private Quest quest;
    private long value;
    private boolean points;

    private XPTaskBuilder() {
    }

    public static XPTaskBuilder create(String id, String quest) {
        XPTaskBuilder builder = new XPTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        // This is null if the quest id matches nothing. build reads quest.id only when it has to
        // create the task.
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public XPTaskBuilder withValue(long value) {
        this.value = value;
        return this;
    }

    public XPTaskBuilder withPoints(boolean points) {
        this.points = points;
        return this;
    }

    public XPTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public XPTask build() {
        writeNbt();
        // A zero value and a false points are left out of the tag rather than written. So this
        // builder can never put an explicit 0 or false under those keys.
        if (this.value != 0L) {
            this.nbt.m_128356_("value", this.value);
        }
        if (this.points) {
            this.nbt.m_128379_("points", this.points);
        }
        this.nbt.m_128359_("type", "xp");
        XPTask task;
        if (ServerQuestFile.INSTANCE.getTask(this.id) != null) {
            // Whatever task holds this id is cast to XPTask, so an id held by a task of another
            // type throws ClassCastException here.
            task = (XPTask) ServerQuestFile.INSTANCE.getTask(this.id);
            QuestUtil.update(task, nbt);
        } else {
            task = (XPTask) ServerQuestFile.INSTANCE.create(this.id, QuestObjectType.TASK, this.quest.id, this.nbt);
            QuestUtil.build(task, this.nbt);
        }
        return task;
    }

    public XPTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    public XPTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    public XPTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public XPTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
