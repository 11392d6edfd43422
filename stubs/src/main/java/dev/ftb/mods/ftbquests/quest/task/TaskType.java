// Stand-in for FTB Quests' TaskType: a registered kind of task, named in NBT by its id.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.function.BiFunction;

import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.resources.ResourceLocation;

public final class TaskType {
    public final ResourceLocation id;
    private final BiFunction<Long, Quest, Task> factory;

    TaskType(ResourceLocation id, BiFunction<Long, Quest, Task> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** The id's path alone for FTB Quests' own types, else the whole id. */
    public String getTypeForNBT() {
        return id.m_135827_().equals("ftbquests") ? id.m_135815_() : id.toString();
    }

    public Task createTask(long id, Quest quest) {
        return factory.apply(id, quest);
    }
}
