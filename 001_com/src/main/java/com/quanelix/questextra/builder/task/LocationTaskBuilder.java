package com.quanelix.questextra.builder.task;

import com.quanelix.questextra.builder.QuestObjectBuilder;
import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.LocationTask;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Builds a location task, or updates the task already registered under the id. Each coordinate is
 * independent, and only those set are written.
 */
public class LocationTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<LocationTaskBuilder, LocationTask> {

    private long id;
    private Quest quest;
    private CompoundTag nbt;
    private String dimension;
    /**
     * Boxed so that "not set" is distinct from 0.0. A coordinate set to 0 is written; an unset one
     * is not.
     */
    private Double x, y, z, dx, dy, dz;
    private LocationTaskBuilder() {
    }

    public static LocationTaskBuilder create(String id, String quest) {
        LocationTaskBuilder builder = new LocationTaskBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(id);
        builder.quest = ServerQuestFile.INSTANCE.getQuest(QuestUtil.parseId(quest));
        return builder;
    }

    public LocationTaskBuilder withDimension(String dimension) {
        this.dimension = dimension;
        return this;
    }
    public LocationTaskBuilder withX(double x) {
        this.x = x;
        return this;
    }

    public LocationTaskBuilder withY(double y) {
        this.y = y;
        return this;
    }

    public LocationTaskBuilder withZ(double z) {
        this.z = z;
        return this;
    }

    public LocationTaskBuilder withDx(double dx) {
        this.dx = dx;
        return this;
    }

    public LocationTaskBuilder withDy(double dy) {
        this.dy = dy;
        return this;
    }

    public LocationTaskBuilder withDz(double dz) {
        this.dz = dz;
        return this;
    }

    /**
     * Goes into the tag immediately. Calling it twice keeps the last value.
     */
    public LocationTaskBuilder withOptionalTask(boolean optionalTask) {
        this.nbt.m_128379_("optional_task", optionalTask);
        return this;
    }

    @Override
    public LocationTask build() {
        if (dimension != null) {
            this.nbt.m_128359_("dimension", dimension);
        }
        // Omitted keys are left absent rather than given defaults. The tag is never cleared, so a
        // second build still carries keys from the first.
        if (x != null) {
            this.nbt.m_128347_("x", x);
        }
        if (y != null) {
            this.nbt.m_128347_("y", y);
        }
        if (z != null) {
            this.nbt.m_128347_("z", z);
        }
        if (dx != null) {
            this.nbt.m_128347_("dx", dx);
        }
        if (dy != null) {
            this.nbt.m_128347_("dy", dy);
        }
        if (dz != null) {
            this.nbt.m_128347_("dz", dz);
        }

        // The type string comes from the task type entry instead of a literal, so it follows that
        // entry's name.
        this.nbt.m_128359_("type", TaskTypes.LOCATION.getTypeForNBT());
        LocationTask task;
        // An existing task under this id is updated, and one of another type makes the cast throw.
        // quest is read only on creation.
        if (ServerQuestFile.INSTANCE.getTask(id) != null) {
            task = (LocationTask) (Object) ServerQuestFile.INSTANCE.getTask(id);
            QuestUtil.update(task, nbt);
        } else {
            task = (LocationTask) (Object) ServerQuestFile.INSTANCE.create(id, QuestObjectType.TASK, quest.id, nbt);
            QuestUtil.build(task, nbt);
        }
        return task;
    }

    @Override
    public LocationTaskBuilder withTitle(String title) {
        this.rawTitle = title;
        return this;
    }

    @Override
    public LocationTaskBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public LocationTaskBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public LocationTaskBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }
}
