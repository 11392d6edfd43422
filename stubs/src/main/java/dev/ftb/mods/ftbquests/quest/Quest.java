// Stand-in for FTB Quests' Quest: a quest on a chapter's grid, with its tasks, rewards, dependencies and description (a
// list of its own, read and written with the data).
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.util.TextUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;

public class Quest extends QuestObject implements Movable {
    private final Chapter chapter;
    final List<Task> tasks = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    private final List<String> rawDescription = new ArrayList<>();
    /** The description's lines as shown, made once from the raw ones until the cached data is cleared. */
    private List<Component> cachedDescription;

    public Quest(long id, Chapter chapter) {
        super(id);
        this.chapter = chapter;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public Collection<Task> getTasks() {
        return tasks;
    }

    public Collection<Reward> getRewards() {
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

    public void setX(double x) {
        data().m_128347_("x", x);
    }

    public void setY(double y) {
        data().m_128347_("y", y);
    }

    /** The description's lines as written (markup and all), for the screens to show and the editor to change. */
    public List<String> getRawDescription() {
        return rawDescription;
    }

    public List<Component> getDescription() {
        if (cachedDescription == null) cachedDescription = rawDescription.stream().map(TextUtils::parseRawText).toList();
        return cachedDescription;
    }

    @Override
    public void clearCachedData() {
        cachedDescription = null;
    }

    public String getGuidePage() {
        return data().m_128461_("guide_page");
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        rawDescription.clear();
        data().m_128437_("description", STRING).forEach(line -> rawDescription.add(((StringTag) line).m_7916_()));
    }

    @Override
    public void writeData(CompoundTag nbt) {
        ListTag lines = new ListTag();
        rawDescription.forEach(line -> lines.add(StringTag.m_129297_(line)));
        if (lines.isEmpty()) data().m_128473_("description");
        else data().m_128365_("description", lines);
        super.writeData(nbt);
    }

    /**
     * Only the title, x and y can be edited in this stub, while FTB Quests' quest edit screen also
     * offers the subtitle, description, shape, size, dependencies and more.
     */
    @Override
    public void fillConfigGroup(ConfigGroup config) {
        super.fillConfigGroup(config);
        config.addDouble("x", getX(), this::setX, 0D);
        config.addDouble("y", getY(), this::setY, 0D);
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
