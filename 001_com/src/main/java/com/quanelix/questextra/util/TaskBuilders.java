/*
 * Collects task builders for quests and builds them later, each created through a static
 * create(id, questId) factory on its builder type and appended to one shared list. Every task kind
 * has two entry points. The one-argument form uses the stored quest id and fails if none is set.
 * The two-argument form takes the quest id directly and skips that check. The stored id must be
 * set through setQuestId before any one-argument call, and autoBuild then walks the list, so
 * builders can still be configured by the caller between creation and building.
 */
package com.quanelix.questextra.util;

import com.quanelix.questextra.builder.QuestObjectImpl;
import com.quanelix.questextra.builder.task.AdvancementTaskBuilder;
import com.quanelix.questextra.builder.task.BiomeTaskBuilder;
import com.quanelix.questextra.builder.task.CheckmarkTaskBuilder;
import com.quanelix.questextra.builder.task.CustomTaskBuilder;
import com.quanelix.questextra.builder.task.DimensionTaskBuilder;
import com.quanelix.questextra.builder.task.EnergyTaskBuilder;
import com.quanelix.questextra.builder.task.FluidTaskBuilder;
import com.quanelix.questextra.builder.task.ForgeEnergyTaskBuilder;
import com.quanelix.questextra.builder.task.ItemTaskBuilder;
import com.quanelix.questextra.builder.task.KillTaskBuilder;
import com.quanelix.questextra.builder.task.LocationTaskBuilder;
import com.quanelix.questextra.builder.task.StageTaskBuilder;
import com.quanelix.questextra.builder.task.StatTaskBuilder;
import com.quanelix.questextra.builder.task.StructureTaskBuilder;
import com.quanelix.questextra.builder.task.XPTaskBuilder;

import dev.latvian.mods.rhino.util.HideFromJS;

import java.util.ArrayList;

public class TaskBuilders {
    /**
     * Default quest id for every one-argument factory; it stays null until setQuestId is called,
     * and the two-argument factories neither read nor change it.
     */
    public String questId;
    /**
     * Holds every builder handed out, in creation order, whichever quest id it was made with;
     * duplicate task ids are not detected, so each call adds another entry.
     */
    public ArrayList<QuestObjectImpl> tasks = new ArrayList<>();

    /**
     * Marked hidden from the script side, so building is triggered from Java after the script has
     * created and configured its builders; it builds each entry once per call, in the order added,
     * and an empty list does nothing.
     */
    @HideFromJS
    public void autoBuild() {
        for (QuestObjectImpl task : tasks) {
            task.build();
        }
    }

    /**
     * Any later one-argument call uses this value; calling it again redirects only tasks created
     * afterwards, since builders already in the list keep the id they were created with.
     */
    public void setQuestId(String questId) {
        this.questId = questId;
    }

    /**
     * After setQuestId("q1"), itemTask("a") creates a builder with ("a", "q1"), records it, and
     * returns it so the caller can keep configuring it before autoBuild runs.
     */
    public ItemTaskBuilder itemTask(String id) {
        checkError();
        ItemTaskBuilder builder = ItemTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    /**
     * The explicit id is used for this task only; after setQuestId("q1"), itemTask("b", "q2")
     * creates ("b", "q2") while the stored id stays "q1". A null here reaches the factory
     * unchecked.
     */
    public ItemTaskBuilder itemTask(String id, String questId) {
        ItemTaskBuilder builder = ItemTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public XPTaskBuilder xpTask(String id) {
        checkError();
        XPTaskBuilder builder = XPTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public XPTaskBuilder xpTask(String id, String questId) {
        XPTaskBuilder builder = XPTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public KillTaskBuilder killTask(String id) {
        checkError();
        KillTaskBuilder builder = KillTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public KillTaskBuilder killTask(String id, String questId) {
        KillTaskBuilder builder = KillTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public CustomTaskBuilder customTask(String id) {
        checkError();
        CustomTaskBuilder builder = CustomTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public CustomTaskBuilder customTask(String id, String questId) {
        CustomTaskBuilder builder = CustomTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public AdvancementTaskBuilder advancementTask(String id) {
        checkError();
        AdvancementTaskBuilder builder = AdvancementTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public AdvancementTaskBuilder advancementTask(String id, String questId) {
        AdvancementTaskBuilder builder = AdvancementTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public DimensionTaskBuilder dimensionTask(String id) {
        checkError();
        DimensionTaskBuilder builder = DimensionTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public DimensionTaskBuilder dimensionTask(String id, String questId) {
        DimensionTaskBuilder builder = DimensionTaskBuilder.create(id, questId);
        tasks.add(builder);
        return builder;
    }

    public BiomeTaskBuilder biomeTask(String taskId) {
        checkError();
        BiomeTaskBuilder builder = BiomeTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public BiomeTaskBuilder biomeTask(String taskId, String questId) {
        BiomeTaskBuilder builder = BiomeTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public CheckmarkTaskBuilder checkmarkTask(String taskId) {
        checkError();
        CheckmarkTaskBuilder builder = CheckmarkTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public CheckmarkTaskBuilder checkmarkTask(String taskId, String questId) {
        CheckmarkTaskBuilder builder = CheckmarkTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    /**
     * The one-argument energy form is declared to return ForgeEnergyTaskBuilder, so callers get
     * the specific type.
     */
    public ForgeEnergyTaskBuilder energyTask(String taskId) {
        checkError();
        ForgeEnergyTaskBuilder builder = ForgeEnergyTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    /**
     * Unlike the one-argument form, this one is declared to return EnergyTaskBuilder. It still
     * creates the builder through ForgeEnergyTaskBuilder.create, which compiles only because that
     * result is assignable to EnergyTaskBuilder.
     */
    public EnergyTaskBuilder energyTask(String taskId, String questId) {
        EnergyTaskBuilder builder = ForgeEnergyTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public FluidTaskBuilder fluidTask(String taskId) {
        checkError();
        FluidTaskBuilder builder = FluidTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public FluidTaskBuilder fluidTask(String taskId, String questId) {
        FluidTaskBuilder builder = FluidTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public LocationTaskBuilder locationTask(String taskId) {
        checkError();
        LocationTaskBuilder builder = LocationTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public LocationTaskBuilder locationTask(String taskId, String questId) {
        LocationTaskBuilder builder = LocationTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public StageTaskBuilder stageTask(String taskId) {
        checkError();
        StageTaskBuilder builder = StageTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public StageTaskBuilder stageTask(String taskId, String questId) {
        StageTaskBuilder builder = StageTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public StatTaskBuilder statTask(String taskId) {
        checkError();
        StatTaskBuilder builder = StatTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public StatTaskBuilder statTask(String taskId, String questId) {
        StatTaskBuilder builder = StatTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public StructureTaskBuilder structureTask(String taskId) {
        checkError();
        StructureTaskBuilder builder = StructureTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    public StructureTaskBuilder structureTask(String taskId, String questId) {
        StructureTaskBuilder builder = StructureTaskBuilder.create(taskId, questId);
        tasks.add(builder);
        return builder;
    }

    /**
     * Guards the one-argument factories: each calls it before creating anything, so a missing
     * quest id throws IllegalArgumentException and no half-made builder enters the list. An empty
     * string passes this check.
     */
    private void checkError() {
        if (this.questId == null) throw new IllegalArgumentException("questId is null," +
                "please use setQuestId(..) to set questId");
    }
}
