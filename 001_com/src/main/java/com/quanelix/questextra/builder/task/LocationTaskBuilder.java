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
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * Builds a location task, or updates the task already registered under the id. The corner is
 * written as the block position "position" once any coordinate is set, the extent as "size" once
 * any of dx, dy, dz is set; an unset coordinate is 0 there and an unset extent 1.
 */
public class LocationTaskBuilder extends QuestObjectBuilder implements QuestObjectImpl<LocationTaskBuilder, LocationTask> {

    private long id;
    private Quest quest;
    private String dimension;
    /**
     * Boxed so that "not set" is distinct from 0.0.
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
        writeNbt();
        if (dimension != null) {
            this.nbt.m_128359_("dimension", dimension);
        }
        // A part with nothing set is left absent rather than given defaults. The tag is never
        // cleared, so a second build still carries keys from the first.
        if (x != null || y != null || z != null) {
            this.nbt.m_128385_("position", new int[]{block(x, 0), block(y, 0), block(z, 0)});
        }
        if (dx != null || dy != null || dz != null) {
            this.nbt.m_128385_("size", new int[]{block(dx, 1), block(dy, 1), block(dz, 1)});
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

    private static int block(Double value, int unset) {
        return value == null ? unset : Mth.m_14107_(value);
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
