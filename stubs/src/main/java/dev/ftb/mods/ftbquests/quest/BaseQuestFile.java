// Stand-in for FTB Quests' BaseQuestFile: the quest file, its chapter groups (a default one first) and reward tables, and
// the map from id to object that refreshIDMap rebuilds. writeFile and readFile carry the whole file, as the quest folder
// and the sync to a joining client do.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import dev.ftb.mods.ftbquests.quest.loot.RewardTable;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.reward.RewardType;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

public abstract class BaseQuestFile {
    /** The default chapter group's id. */
    private static final long DEFAULT_GROUP = 1L;
    private final Long2ObjectOpenHashMap<QuestObjectBase> questObjectMap = new Long2ObjectOpenHashMap<>();
    final List<ChapterGroup> chapterGroups = new ArrayList<>();
    private final List<RewardTable> rewardTables = new ArrayList<>();
    private final Random random = new Random();

    protected BaseQuestFile() {
        clear();
    }

    private void clear() {
        chapterGroups.clear();
        rewardTables.clear();
        new ChapterGroup(DEFAULT_GROUP, this).onCreated();
        refreshIDMap();
    }

    public List<RewardTable> getRewardTables() {
        return rewardTables;
    }

    /** Quest positions snap to this fraction of a grid cell. */
    public double getGridScale() {
        return 0.5;
    }

    /**
     * A new object of the type under its parent (a chapter's group is the extra "group", the default one when it is
     * none; a task's or reward's type is the extra "type", an item reward's may be left out). It joins its parent at onCreated.
     */
    public QuestObjectBase create(long id, QuestObjectType type, long parent, CompoundTag extra) {
        return switch (type) {
            case CHAPTER_GROUP -> new ChapterGroup(id, this);
            case CHAPTER -> {
                ChapterGroup group = getChapterGroup(extra.m_128454_("group"));
                yield new Chapter(id, this, group != null ? group : getChapterGroup(DEFAULT_GROUP));
            }
            case QUEST -> new Quest(id, getChapter(parent));
            case QUEST_LINK -> new QuestLink(id, getChapter(parent));
            case TASK -> {
                TaskType task = TaskTypes.TYPES.get(typeId(extra));
                if (task == null) throw new IllegalArgumentException("Unknown task type!");
                yield task.createTask(id, getQuest(parent));
            }
            case REWARD -> {
                RewardType reward = extra.m_128441_("type") ? RewardTypes.TYPES.get(typeId(extra)) : RewardTypes.ITEM;
                if (reward == null) throw new IllegalArgumentException("Unknown reward type!");
                yield reward.createReward(id, getQuest(parent));
            }
            case REWARD_TABLE -> new RewardTable(id, this);
        };
    }

    /** A type as NBT names it: its path alone in FTB Quests' namespace. */
    private static ResourceLocation typeId(CompoundTag extra) {
        String type = extra.m_128461_("type");
        return type.contains(":") ? new ResourceLocation(type) : new ResourceLocation("ftbquests", type);
    }

    /** A free id for a new object. */
    public long newID() {
        long id;
        do {
            id = random.nextLong() & Long.MAX_VALUE;
        } while (id == 0L || questObjectMap.containsKey(id));
        return id;
    }

    public QuestObjectBase getBase(long id) {
        return questObjectMap.get(id);
    }

    public QuestObject get(long id) {
        return questObjectMap.get(id) instanceof QuestObject object ? object : null;
    }

    public ChapterGroup getChapterGroup(long id) {
        return questObjectMap.get(id) instanceof ChapterGroup group ? group : null;
    }

    public Chapter getChapter(long id) {
        return questObjectMap.get(id) instanceof Chapter chapter ? chapter : null;
    }

    public Quest getQuest(long id) {
        return questObjectMap.get(id) instanceof Quest quest ? quest : null;
    }

    public Task getTask(long id) {
        return questObjectMap.get(id) instanceof Task task ? task : null;
    }

    public Reward getReward(long id) {
        return questObjectMap.get(id) instanceof Reward reward ? reward : null;
    }

    public RewardTable getRewardTable(long id) {
        return questObjectMap.get(id) instanceof RewardTable table ? table : null;
    }

    /** Every object, parents before their children. */
    private List<QuestObjectBase> objects() {
        List<QuestObjectBase> out = new ArrayList<>();
        for (ChapterGroup group : chapterGroups) {
            out.add(group);
            for (Chapter chapter : group.chapters) {
                out.add(chapter);
                for (Quest quest : chapter.quests) {
                    out.add(quest);
                    out.addAll(quest.tasks);
                    out.addAll(quest.rewards);
                }
                out.addAll(chapter.questLinks);
            }
        }
        out.addAll(rewardTables);
        return out;
    }

    /** Every object of the kind. */
    public <T extends QuestObjectBase> List<T> collect(Class<T> type) {
        return objects().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public void refreshIDMap() {
        questObjectMap.clear();
        for (QuestObjectBase object : objects()) questObjectMap.put(object.id, object);
    }

    /** The stand-in keeps nothing derived from the objects, so there is nothing to clear. */
    public void clearCachedData() {
    }

    /** The file has changes to save; the client's file saves nothing. */
    public void markDirty() {
    }

    /** What create needs besides the parent to make the object again: a chapter's group, a task's or reward's type. */
    public static CompoundTag extraOf(QuestObjectBase object) {
        CompoundTag extra = new CompoundTag();
        if (object instanceof Chapter chapter) extra.m_128356_("group", chapter.group.id);
        if (object instanceof Task task) extra.m_128359_("type", task.getType().getTypeForNBT());
        if (object instanceof Reward reward) extra.m_128359_("type", reward.getType().getTypeForNBT());
        return extra;
    }

    /** The whole file: each object's kind, id, parent, creation extra and data, parents first. */
    public CompoundTag writeFile() {
        ListTag list = new ListTag();
        for (QuestObjectBase object : objects()) {
            if (object.id == DEFAULT_GROUP && object instanceof ChapterGroup) continue;
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("kind", object.getObjectType().name());
            entry.m_128356_("id", object.id);
            entry.m_128356_("parent", object.getParentID());
            entry.m_128365_("extra", extraOf(object));
            CompoundTag data = new CompoundTag();
            object.writeData(data);
            entry.m_128365_("data", data);
            list.add(entry);
        }
        CompoundTag file = new CompoundTag();
        file.m_128365_("objects", list);
        return file;
    }

    /**
     * Replaces every object with those of a written file. Each object is found by its id once read (its children name it
     * as their parent); the map is rebuilt once at the end.
     */
    public void readFile(CompoundTag file) {
        clear();
        ListTag list = file.m_128437_("objects", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            QuestObjectBase object = create(entry.m_128454_("id"), QuestObjectType.valueOf(entry.m_128461_("kind")), entry.m_128454_("parent"), entry.m_128469_("extra"));
            object.readData(entry.m_128469_("data"));
            object.onCreated();
            questObjectMap.put(object.id, object);
        }
        refreshIDMap();
    }
}
