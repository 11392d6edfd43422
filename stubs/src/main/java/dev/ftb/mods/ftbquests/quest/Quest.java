// Stand-in for FTB Quests' Quest: a quest on a chapter's grid, with its tasks, rewards and dependencies.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class Quest extends QuestObject implements Movable {
    private final Chapter chapter;
    final List<Task> tasks = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();

    public Quest(long id, Chapter chapter) {
        super(id);
        this.chapter = chapter;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    @Override
    public double getX() {
        return data().m_128459_("x");
    }

    @Override
    public double getY() {
        return data().m_128459_("y");
    }

    /** The dependencies that are in the file, in order. */
    public Stream<QuestObject> streamDependencies() {
        return dependencies().stream().map(dep -> getQuestFile().get(parseCodeString(((StringTag) dep).m_7916_()))).filter(Objects::nonNull);
    }

    /** Adds a dependency unless the quest has it already. */
    public void addDependency(QuestObject dependency) {
        ListTag dependencies = dependencies();
        if (streamDependencies().noneMatch(dependency::equals)) dependencies.add(StringTag.m_129297_(dependency.getCodeString()));
        data().m_128365_("dependencies", dependencies);
    }

    private ListTag dependencies() {
        Tag list = data().m_128423_("dependencies");
        return list instanceof ListTag l ? l : new ListTag();
    }

    @Override
    public QuestObjectType getObjectType() {
        return QuestObjectType.QUEST;
    }

    @Override
    public BaseQuestFile getQuestFile() {
        return chapter.file;
    }

    @Override
    public long getParentID() {
        return chapter.id;
    }

    @Override
    public void onCreated() {
        chapter.quests.add(this);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "subtitle", "shape", "guide_page", "dependency_requirement", "progression_mode");
        put(keys, STRINGS, "description", "dependencies");
        put(keys, NUMBER, "x", "y", "size", "optional", "min_required_dependencies", "ignore_reward_blocking",
                "hide_details_until_startable", "hide_dependency_lines", "hide_dependent_lines", "hide_until_deps_visible",
                "hide_until_deps_complete", "hide_text_until_complete", "icon_scale", "min_width", "can_repeat", "invisible",
                "invisible_until_tasks", "require_sequential_tasks", "max_completable_dependents", "hide_lock_icon");
    }
}
