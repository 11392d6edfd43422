// Stand-in for FTB Quests' ForgeEnergyTask (its Forge module): Forge energy to hand in.
package dev.ftb.mods.ftbquests.quest.task.forge;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.task.EnergyTask;
import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;

public class ForgeEnergyTask extends EnergyTask {
    public ForgeEnergyTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return TaskTypes.FORGE_ENERGY;
    }
}
