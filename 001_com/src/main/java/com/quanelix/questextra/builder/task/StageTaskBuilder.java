/*
 * Builds a game stage task that names a single stage, or updates the task already registered under
 * the parsed id. The stage name is held until build, while optional_task is written to the tag at
 * once. build then adds the stage and the "gamestage" type and passes the tag to the quest file.
 */
package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.StageTask;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class StageTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<StageTaskBuilder, StageTask> {

    private long id;
    private Quest quest;
    /**
     * If this is never set, build writes no "stage" key.
     */
    private String stage;
    private StageTaskBuilder() {
    }

    public static StageTaskBuilder create(String id, String quest) {
        StageTaskBuilder builder = new StageTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public StageTaskBuilder withStage(String stage) {
        this.stage = stage;
        return this;
    }

    /**
     * Writes into the tag immediately, so calling it before or after the other setters gives the
     * same result. A later call replaces the earlier flag.
     */
    public StageTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public StageTask build() {
        writeNbt();
        if (stage != null) {
            this.nbt.m_128359_("stage", stage);
        }
        this.nbt.m_128359_("type", "gamestage");
        StageTask task;
        // The lookup by id picks the path. A found task is updated from the tag; otherwise a task
        // is created under the quest resolved in create and built from the tag.
        if (ServerQuestFile.INSTANCE.getTask(id) != null) {
            task = (StageTask) (Object) ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task, nbt);
        } else {
            task = (StageTask) (Object) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id, nbt);
            QuestUtil.build(task, nbt);
        }
        return task;
    }

    @Override
    public StageTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public StageTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public StageTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public StageTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
