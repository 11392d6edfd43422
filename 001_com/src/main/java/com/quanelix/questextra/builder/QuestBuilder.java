/*
 * Collects quest settings through chained setters and then turns them into a quest in the server
 * quest file. Each setter only stores a value in a nullable field. writeNbt copies every set field
 * into the inherited CompoundTag, after the base classes have written their shared keys. build
 * runs writeNbt, then either updates the quest already registered under the id or creates one in
 * the chosen chapter. Finally it creates one task per queued Task under that quest.
 */
package com.quanelix.questextra.builder;

import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftblibrary.config.Tristate;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.DependencyRequirement;
import dev.ftb.mods.ftbquests.quest.ProgressionMode;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.task.Task;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

/**
 * Boxed fields (Double, Boolean, Integer) and null Tristates mark a value as unset, and only
 * non-null fields reach the tag.
 */
public class QuestBuilder extends QuestObjectBuilder implements QuestObjectImpl<QuestBuilder, Quest> {
    /**
     * Parsed quest id. build looks the quest up by this field, not by the inherited id, which
     * create leaves unset.
     */
    private long id;
    /**
     * Resolved once in create. Its id becomes the parent when build has to create the quest, so it
     * must resolve to a chapter for a new quest.
     */
    private Chapter chapter;
    private String title;
    private String description;
    private String subtitle;
    private Double x;
    private Double y;
    private Boolean optional;
    private Tristate hideDetailsUntilStartable;
    private Tristate hideUntilComplete;
    private Tristate hideText;
    private Boolean customClickAction;
    private String customClick;
    private Tristate disableJEI;
    private String shape;
    private Double size;
    private Integer minRequiredDependencies;
    private Boolean ignoreRewardBlocking;
    private List<String> dependencies;
    /**
     * Starts empty, so build can loop over it even when no task was added.
     */
    private List<Task> tasks = new ArrayList<>();
    private String guidePage;
    private Tristate hideDependencyLines;
    private Boolean hideDependentLines;
    private DependencyRequirement dependencyRequirement;
    private Tristate hideUntilDepsVisible;
    private Tristate hideUntilDepsComplete;
    private Tristate hideTextUntilComplete;
    private Double iconScale;
    private Integer minWidth;
    private Tristate canRepeat;
    private Boolean invisibleUntilCompleted;
    private Integer invisibleUntilTasks;
    private ProgressionMode progressionMode;
    private Tristate requireSequentialTasks;
    private Integer maxCompletableDeps;
    private Boolean hideLockIcon;

    /**
     * Private, so instances come only from create, which sets the chapter and id.
     */
    private QuestBuilder() {

    }



    /**
     * Both ids are parsed by QuestUtil.parseId. The chapter is looked up now, against the quest
     * file as it stands at this call, not at build.
     */
    public static QuestBuilder create(String chapterId, String questId) {
        QuestBuilder builder = new QuestBuilder();
        builder.chapter = ServerQuestFile.INSTANCE.getChapter(QuestUtil.parseId(chapterId));
        builder.id = QuestUtil.parseId(questId);
        return builder;
    }

    /**
     * The title is stored in the quest's own title field and written under "title".
     */
    @Override
    public QuestBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public QuestBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public QuestBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /**
     * Sets the inherited disableToast, which the base builder writes under "disable_toast".
     */
    @Override
    public QuestBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }

    public QuestBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public QuestBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public QuestBuilder withOptional(boolean optional) {
        this.optional = optional;
        return this;
    }

    public QuestBuilder withHideDetailsUntilStartable(Tristate hideDetailsUntilStartable) {
        this.hideDetailsUntilStartable = hideDetailsUntilStartable;
        return this;
    }

    public QuestBuilder withHideUntilComplete(Tristate hideUntilComplete) {
        this.hideUntilComplete = hideUntilComplete;
        return this;
    }

    public QuestBuilder withHideText(Tristate hideText) {
        this.hideText = hideText;
        return this;
    }

    public QuestBuilder withCustomClickAction(boolean customClickAction) {
        this.customClickAction = customClickAction;
        return this;
    }

    public QuestBuilder withCustomClick(String customClick) {
        this.customClick = customClick;
        return this;
    }

    /**
     * Sets the same inherited field as disableToast, so whichever of the two is called last
     * decides the value.
     */
    public QuestBuilder withDisableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }

    public QuestBuilder withDisableJEI(Tristate disableJEI) {
        this.disableJEI = disableJEI;
        return this;
    }

    public QuestBuilder withShape(String shape) {
        this.shape = shape;
        return this;
    }

    public QuestBuilder withSize(double size) {
        this.size = size;
        return this;
    }

    public QuestBuilder withMinRequiredDependencies(int minRequiredDependencies) {
        this.minRequiredDependencies = minRequiredDependencies;
        return this;
    }

    public QuestBuilder withIgnoreRewardBlocking(boolean ignoreRewardBlocking) {
        this.ignoreRewardBlocking = ignoreRewardBlocking;
        return this;
    }

    public QuestBuilder withPosition(double x, double y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * A null task is ignored rather than added. At build the quest gets a copy of each task, under a
     * new id.
     */
    public QuestBuilder withTask(Task task) {
        if (task != null) {
            this.tasks.add(task);
        }
        return this;
    }

    /**
     * The list is created on first use, so a quest with no dependency call writes no dependencies
     * key. Adding the same string twice keeps both entries.
     */
    public QuestBuilder withDependency(String dependency) {
        if (dependencies == null) {
            dependencies = new ArrayList<>();
        }
        dependencies.add(dependency);
        return this;
    }

    public QuestBuilder withGuidePage(String guidePage) {
        this.guidePage = guidePage;
        return this;
    }

    public QuestBuilder withHideDependencyLines(Tristate hideDependencyLines) {
        this.hideDependencyLines = hideDependencyLines;
        return this;
    }

    public QuestBuilder withHideDependentLines(boolean hideDependentLines) {
        this.hideDependentLines = hideDependentLines;
        return this;
    }

    public QuestBuilder withDependencyRequirement(DependencyRequirement dependencyRequirement) {
        this.dependencyRequirement = dependencyRequirement;
        return this;
    }

    public QuestBuilder withHideUntilDepsVisible(Tristate hideUntilDepsVisible) {
        this.hideUntilDepsVisible = hideUntilDepsVisible;
        return this;
    }

    public QuestBuilder withHideUntilDepsComplete(Tristate hideUntilDepsComplete) {
        this.hideUntilDepsComplete = hideUntilDepsComplete;
        return this;
    }

    public QuestBuilder withHideTextUntilComplete(Tristate hideTextUntilComplete) {
        this.hideTextUntilComplete = hideTextUntilComplete;
        return this;
    }

    public QuestBuilder withIconScale(double iconScale) {
        this.iconScale = iconScale;
        return this;
    }

    public QuestBuilder withMinWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public QuestBuilder withCanRepeat(Tristate canRepeat) {
        this.canRepeat = canRepeat;
        return this;
    }

    public QuestBuilder withInvisibleUntilCompleted(boolean invisibleUntilCompleted) {
        this.invisibleUntilCompleted = invisibleUntilCompleted;
        return this;
    }

    public QuestBuilder withInvisibleUntilTasks(int invisibleUntilTasks) {
        this.invisibleUntilTasks = invisibleUntilTasks;
        return this;
    }

    public QuestBuilder withProgressionMode(ProgressionMode progressionMode) {
        this.progressionMode = progressionMode;
        return this;
    }

    public QuestBuilder withRequireSequentialTasks(Tristate requireSequentialTasks) {
        this.requireSequentialTasks = requireSequentialTasks;
        return this;
    }

    public QuestBuilder withMaxCompletableDeps(int maxCompletableDeps) {
        this.maxCompletableDeps = maxCompletableDeps;
        return this;
    }

    public QuestBuilder withHideLockIcon(boolean hideLockIcon) {
        this.hideLockIcon = hideLockIcon;
        return this;
    }

    @Override
    public Quest build() {
        // Fills the tag before either branch reads it. The tag is the same object on each call, so
        // keys written by an earlier build stay in it.
        writeNbt();
        Quest quest;
        // A quest already under this id is passed to QuestUtil.update with the tag. Otherwise the
        // quest is created under the chapter's id and then passed, with the same tag, to
        // QuestUtil.build.
        if (ServerQuestFile.INSTANCE.getQuest(id) != null) {
            quest = ServerQuestFile.INSTANCE.getQuest(id);
            QuestUtil.update(quest, nbt);
        } else {
            quest = (Quest) ServerQuestFile.INSTANCE.create(id, QuestObjectType.QUEST, chapter.id, nbt);
            QuestUtil.build(quest, nbt);
        }
        // Each call to build creates new task objects, even when the quest already existed. No
        // task is matched here against tasks the quest already has.
        for (Task task : tasks) {
            CompoundTag data = new CompoundTag();
            task.writeData(data);
            // The type key is put after the task writes its own data, so the value from getType
            // replaces any type key that writeData wrote.
            data.m_128359_("type", task.getType().getTypeForNBT());
            // newID gives each copy a fresh id and quest.id makes the quest its parent. The same
            // tag goes to create and then to QuestUtil.build.
            QuestUtil.build(ServerQuestFile.INSTANCE.create(ServerQuestFile.INSTANCE.newID(), QuestObjectType.TASK, quest.id, data), data);
        }
        return quest;
    }

    /**
     * Tristate fields write themselves under the given key.
     */
    @Override
    public void writeNbt() {
        // Base keys go in first, so any key written again below, such as title, replaces the base
        // value.
        super.writeNbt();
        if (x != null) this.nbt.m_128347_("x", x);
        if (y != null) this.nbt.m_128347_("y", y);
        if (title != null) this.nbt.m_128359_("title", title);
        if (description != null) {
            // The description becomes a one-element list. A string containing line breaks still
            // stays a single element.
            final var lines = new ListTag();
            lines.add(StringTag.m_129297_(description));
            this.nbt.m_128365_("description", lines);
        }
        if (subtitle != null) this.nbt.m_128359_("subtitle", subtitle);
        if (optional != null) this.nbt.m_128379_("optional", optional);
        if (hideDetailsUntilStartable != null) hideDetailsUntilStartable.write(this.nbt,"hide_details_until_startable");
        if (hideUntilComplete != null) hideUntilComplete.write(this.nbt,"hide_until_complete");
        if (hideText != null) hideText.write(this.nbt,"hide_text");
        if (customClickAction != null) this.nbt.m_128379_("customClickAction", customClickAction);
        if (customClick != null) this.nbt.m_128359_("customClick", customClick);
        if (disableJEI != null) disableJEI.write(this.nbt,"disable_jei");
        if (shape != null) this.nbt.m_128359_("shape", shape);
        if (size != null) this.nbt.m_128347_("size", size);
        if (minRequiredDependencies != null) this.nbt.m_128405_("min_required_dependencies", minRequiredDependencies);
        if (ignoreRewardBlocking != null) this.nbt.m_128379_("ignore_reward_blocking", ignoreRewardBlocking);
        // Each dependency string is resolved through QuestUtil.getQuest and stored as that quest's
        // code string, in the order added. Every string must resolve to a quest, since
        // getCodeString is called on the result directly.
        if (dependencies != null) {
            final var deps = new ListTag();
            dependencies.stream()
                    .map(QuestUtil::getQuest)
                    .forEach(dep -> deps.add(StringTag.m_129297_(dep.getCodeString())));
            this.nbt.m_128365_("dependencies", deps);
        }
        // An empty guide page is treated like an unset one and writes nothing.
        if (guidePage != null && !guidePage.isEmpty()) this.nbt.m_128359_("guide_page", guidePage);
        if (hideDependencyLines != null) hideDependencyLines.write(this.nbt,"hide_dependency_lines");
        if (hideDependentLines != null) this.nbt.m_128379_("hide_dependent_lines", hideDependentLines);
        // ALL_COMPLETED is left out of the tag, as are the other guarded values below: icon scale
        // 1.0, a min width or invisible-until-tasks count of zero or less, DEFAULT progression
        // mode, a max count of zero or less, and a lock-icon flag of false. For example,
        // withIconScale(1.0) writes nothing while withIconScale(1.5) writes icon_scale 1.5.
        if (dependencyRequirement != null && dependencyRequirement != DependencyRequirement.ALL_COMPLETED)
            this.nbt.m_128359_("dependency_requirement", dependencyRequirement.getId());
        if (hideUntilDepsVisible != null) hideUntilDepsVisible.write(this.nbt,"hide_until_deps_visible");
        if (hideUntilDepsComplete != null) hideUntilDepsComplete.write(this.nbt,"hide_until_deps_complete");
        if (hideTextUntilComplete != null) hideTextUntilComplete.write(this.nbt,"hide_text_until_complete");
        if (iconScale != null && iconScale != 1.0) this.nbt.m_128347_("icon_scale", iconScale);
        if (minWidth != null && minWidth > 0) this.nbt.m_128405_("min_width", minWidth);
        if (canRepeat != null) canRepeat.write(this.nbt,"can_repeat");
        // The flag from withInvisibleUntilCompleted is stored under the key invisible.
        if (invisibleUntilCompleted != null) this.nbt.m_128379_("invisible", invisibleUntilCompleted);
        if (invisibleUntilTasks != null && invisibleUntilTasks > 0) this.nbt.m_128405_("invisible_until_tasks", invisibleUntilTasks);
        if (progressionMode != null && progressionMode != ProgressionMode.DEFAULT) this.nbt.m_128359_("progression_mode", progressionMode.getId());
        if (hideDetailsUntilStartable != null) hideDetailsUntilStartable.write(this.nbt,"hide_details_until_startable");
        if (requireSequentialTasks != null) requireSequentialTasks.write(this.nbt,"require_sequential_tasks");
        // The value from withMaxCompletableDeps goes under max_completable_dependents.
        if (maxCompletableDeps != null && maxCompletableDeps > 0) this.nbt.m_128405_("max_completable_dependents", maxCompletableDeps);
        if (hideLockIcon != null && hideLockIcon) this.nbt.m_128379_("hide_lock_icon", hideLockIcon);
    }
}
