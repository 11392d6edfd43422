/*
 * Fluent builder that turns script settings into a quest-file chapter. Setters only record values
 * in fields, most of them boxed so that null can mean not set. build first calls writeNbt, which
 * copies the set fields into the NBT compound under quest-file keys, and then looks the chapter ID
 * up in the server quest file. An existing chapter is passed with that NBT to QuestUtil.update.
 * Otherwise a new chapter is created under the chosen group, or under parent ID 0 when there is
 * none, and passed to QuestUtil.build. The group comes from the two-argument factory or from
 * withGroup, whichever ran last.
 */
package com.quanelix.questextra.builder;

import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftblibrary.config.Tristate;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterGroup;
import dev.ftb.mods.ftbquests.quest.ProgressionMode;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

public class ChapterBuilder extends QuestObjectBuilder implements QuestObjectImpl<ChapterBuilder,Chapter> {
    /**
     * Numeric ID parsed from the script's string ID by QuestUtil.parseId; it keys both the lookup
     * and the creation in build.
     */
    private long id;
    /**
     * Resolved group object; null means no group, which sends build down the parent-0 path and
     * leaves the group key out of the NBT.
     */
    private ChapterGroup group;
    private String filename;
    private String subtitle;
    /**
     * Boxed types let writeNbt tell an untouched setting, which is null and omitted, from an
     * explicit false or zero, which is written.
     */
    private Boolean alwaysInvisible;
    private String defaultQuestShape;
    private Double defaultQuestSize;
    private Boolean defaultHideDependencyLines;
    private Integer defaultMinWidth;
    private ProgressionMode progressionMode;
    private Boolean hideQuestDetailsUntilStartable;
    private Boolean hideQuestUntilDepsComplete;
    private Boolean hideQuestUntilDepsVisible;
    private Boolean defaultRepeatable;
    private Tristate consumeItems;
    private Boolean requireSequentialTasks;
    private String autoFocusId;

    protected ChapterBuilder() {
        super();
    }

    public static ChapterBuilder create(String chapterId) {
        ChapterBuilder builder = new ChapterBuilder();
        // The NBT compound is created here; all settings are written into it only when build runs.
        builder.id = QuestUtil.parseId(chapterId);
        builder.nbt = new CompoundTag();
        return builder;
    }

    public static ChapterBuilder create(String chapterId, String chapterGroupId) {
        ChapterBuilder builder = new ChapterBuilder();
        builder.id = QuestUtil.parseId(chapterId);
        // The group is looked up by its string ID through QuestUtil.getChapterGroup at creation
        // time, not at build time.
        builder.group = QuestUtil.getChapterGroup(chapterGroupId);
        return builder;
    }

    @Override
    public ChapterBuilder withTitle(String title) {
        // Stored in the inherited rawTitle field; this class writes no title key of its own.
        this.rawTitle = title;
        return this;
    }

    @Override
    public ChapterBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public ChapterBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public ChapterBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }

    /**
     * Shorthand for disableToast(true).
     */
    public ChapterBuilder disableToast() {
        this.disableToast = true;
        return this;
    }

    public ChapterBuilder withFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public ChapterBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ChapterBuilder withAlwaysInvisible(boolean alwaysInvisible) {
        this.alwaysInvisible = alwaysInvisible;
        return this;
    }

    public ChapterBuilder withDefaultQuestShape(String defaultQuestShape) {
        this.defaultQuestShape = defaultQuestShape;
        return this;
    }

    public ChapterBuilder withDefaultQuestSize(double defaultQuestSize) {
        this.defaultQuestSize = defaultQuestSize;
        return this;
    }

    public ChapterBuilder withDefaultHideDependencyLines(boolean defaultHideDependencyLines) {
        this.defaultHideDependencyLines = defaultHideDependencyLines;
        return this;
    }

    public ChapterBuilder withDefaultMinWidth(int defaultMinWidth) {
        this.defaultMinWidth = defaultMinWidth;
        return this;
    }

    public ChapterBuilder withProgressionMode(ProgressionMode progressionMode) {
        this.progressionMode = progressionMode;
        return this;
    }

    public ChapterBuilder withHideQuestDetailsUntilStartable(boolean hideQuestDetailsUntilStartable) {
        this.hideQuestDetailsUntilStartable = hideQuestDetailsUntilStartable;
        return this;
    }

    public ChapterBuilder withHideQuestUntilDepsComplete(boolean hideQuestUntilDepsComplete) {
        this.hideQuestUntilDepsComplete = hideQuestUntilDepsComplete;
        return this;
    }

    public ChapterBuilder withHideQuestUntilDepsVisible(boolean hideQuestUntilDepsVisible) {
        this.hideQuestUntilDepsVisible = hideQuestUntilDepsVisible;
        return this;
    }

    public ChapterBuilder withDefaultRepeatable(boolean defaultRepeatable) {
        this.defaultRepeatable = defaultRepeatable;
        return this;
    }

    public ChapterBuilder withConsumeItems(Tristate consumeItems) {
        this.consumeItems = consumeItems;
        return this;
    }

    public ChapterBuilder withRequireSequentialTasks(boolean requireSequentialTasks) {
        this.requireSequentialTasks = requireSequentialTasks;
        return this;
    }

    public ChapterBuilder withAutoFocusId(String autoFocusId) {
        this.autoFocusId = autoFocusId;
        return this;
    }

    public ChapterBuilder withGroup(String groupId) {
        // Looks the group up by parsed numeric ID in the server quest file and replaces any group
        // set by the factory; a null result leaves the chapter ungrouped at build.
        this.group = ServerQuestFile.INSTANCE.getChapterGroup(QuestUtil.parseId(groupId));
        return this;
    }

    @Override
    public Chapter build() {
        // NBT must be written before either branch, since both the update and the creation path
        // consume it.
        writeNbt();
        // An existing chapter with this ID is updated in place rather than created again, so
        // running the same script twice reaches the same chapter object.
        if (ServerQuestFile.INSTANCE.getChapter(id) != null) {
            Chapter chapter = ServerQuestFile.INSTANCE.getChapter(id);
            QuestUtil.update(chapter,nbt);
            return chapter;
        } else {
            Chapter chapter;
            if (this.group == null) {
                // With no group, 0L is passed as the parent ID.
                chapter = (Chapter) ServerQuestFile.INSTANCE.create(id, QuestObjectType.CHAPTER, 0L, nbt);
            } else {
                // The parent ID is the group's numeric id, the same value writeNbt stores under
                // the group key.
                chapter = (Chapter) ServerQuestFile.INSTANCE.create(id, QuestObjectType.CHAPTER, group.id, nbt);
            }
            QuestUtil.build(chapter,nbt);
            return chapter;
        }

    }

    @Override
    public void writeNbt() {
        // Inherited settings are written first, then this builder's own keys.
        super.writeNbt();
        if (filename != null) nbt.m_128359_("filename", filename);
        if (subtitle != null) {
            ListTag lines = new ListTag();
            // The subtitle is stored as a list holding a single string tag rather than as a plain
            // string.
            lines.add(StringTag.m_129297_(subtitle));
            nbt.m_128365_("subtitle", lines);
        }
        if (alwaysInvisible != null) nbt.m_128379_("always_invisible", alwaysInvisible);
        if (defaultQuestShape != null) nbt.m_128359_("default_quest_shape", defaultQuestShape);
        if (defaultQuestSize != null) nbt.m_128347_("default_quest_size", defaultQuestSize);
        if (defaultHideDependencyLines != null) nbt.m_128379_("default_hide_dependency_lines", defaultHideDependencyLines);
        if (defaultMinWidth != null) nbt.m_128405_("default_min_width", defaultMinWidth);
        // Progression mode is stored as the string returned by its getId().
        if (progressionMode != null) nbt.m_128359_("progression_mode", progressionMode.getId());
        if (hideQuestDetailsUntilStartable != null) nbt.m_128379_("hide_quest_details_until_startable", hideQuestDetailsUntilStartable);
        if (hideQuestUntilDepsComplete != null) nbt.m_128379_("hide_quest_until_deps_complete", hideQuestUntilDepsComplete);
        if (hideQuestUntilDepsVisible != null) nbt.m_128379_("hide_quest_until_deps_visible", hideQuestUntilDepsVisible);
        if (defaultRepeatable != null) nbt.m_128379_("default_repeatable_quest", defaultRepeatable);
        // Tristate writes itself under consume_items through its own write method, so an explicit
        // default value is still recorded.
        if (consumeItems != null) consumeItems.write(nbt, "consume_items");
        if (requireSequentialTasks != null) nbt.m_128379_("require_sequential_tasks", requireSequentialTasks);
        if (autoFocusId != null) nbt.m_128359_("autofocus_id", autoFocusId);
        // The group is written as its numeric ID, so the NBT matches the parent that build passes
        // when creating the chapter.
        if (group != null) nbt.m_128356_("group", group.id);
    }
}
