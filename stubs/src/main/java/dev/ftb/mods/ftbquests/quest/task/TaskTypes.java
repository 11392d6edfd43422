// Stand-in for FTB Quests' TaskTypes: the registered task types, by id.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.task.forge.ForgeEnergyTask;
import net.minecraft.resources.ResourceLocation;

public final class TaskTypes {
    public static final Map<ResourceLocation, TaskType> TYPES = new LinkedHashMap<>();

    public static final TaskType ITEM = register("item", ItemTask::new);
    public static final TaskType FLUID = register("fluid", FluidTask::new);
    public static final TaskType FORGE_ENERGY = register("forge_energy", ForgeEnergyTask::new);
    public static final TaskType CUSTOM = register("custom", CustomTask::new);
    public static final TaskType XP = register("xp", XPTask::new);
    public static final TaskType DIMENSION = register("dimension", DimensionTask::new);
    public static final TaskType STAT = register("stat", StatTask::new);
    public static final TaskType KILL = register("kill", KillTask::new);
    public static final TaskType LOCATION = register("location", LocationTask::new);
    public static final TaskType CHECKMARK = register("checkmark", CheckmarkTask::new);
    public static final TaskType ADVANCEMENT = register("advancement", AdvancementTask::new);
    public static final TaskType BIOME = register("biome", BiomeTask::new);
    public static final TaskType STRUCTURE = register("structure", StructureTask::new);
    public static final TaskType GAMESTAGE = register("gamestage", StageTask::new);

    private TaskTypes() {
    }

    /**
     * Takes a bare path and no icon, unlike FTB Quests' own register, which takes a full
     * ResourceLocation and an icon supplier; here every id falls under the ftbquests namespace.
     */
    private static TaskType register(String name, BiFunction<Long, Quest, Task> factory) {
        TaskType type = new TaskType(new ResourceLocation("ftbquests", name), factory);
        TYPES.put(type.id, type);
        return type;
    }
}
