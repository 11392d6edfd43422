// Stand-in for FTB Quests' QuestObjectBase: an object of the quest file with its id. readData keeps the values FTB reads,
// under FTB's keys: a key FTB does not read, or one of another type, is dropped, and one left out goes back to its
// default (absent). writeData writes the values back.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public abstract class QuestObjectBase {
    /** The kinds of value a key holds: NBT type ids, 99 any number (booleans are bytes), and lists and items. */
    protected static final int NUMBER = 99, STRING = 8, COMPOUND = 10, INTS = 11, STRINGS = -1, COMPOUNDS = -2, ITEM = -3;

    public final long id;
    private CompoundTag data = new CompoundTag();

    protected QuestObjectBase(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    public abstract QuestObjectType getObjectType();

    public abstract BaseQuestFile getQuestFile();

    /** The id of the object this one belongs to; 0 for the file's own objects. */
    public long getParentID() {
        return 0L;
    }

    /** Once created and read: the object joins its parent. */
    public abstract void onCreated();

    /** An id as the quest file writes it: sixteen upper-case hex digits. */
    public static String getCodeString(long id) {
        return String.format("%016X", id);
    }

    public final String getCodeString() {
        return getCodeString(id);
    }

    /** A code string back to its id; a leading '#' is allowed. */
    public static long parseCodeString(String id) {
        return Long.parseUnsignedLong(id.startsWith("#") ? id.substring(1) : id, 16);
    }

    /** The keys this kind of object reads, with the kind of value each holds. */
    protected void keys(Map<String, Integer> keys) {
        put(keys, STRING, "title");
        put(keys, ITEM, "icon");
        put(keys, STRINGS, "tags");
    }

    protected static void put(Map<String, Integer> keys, int kind, String... names) {
        for (String name : names) keys.put(name, kind);
    }

    public void readData(CompoundTag nbt) {
        Map<String, Integer> keys = new HashMap<>();
        keys(keys);
        data = new CompoundTag();
        keys.forEach((key, kind) -> {
            if (holds(nbt.m_128423_(key), kind)) data.m_128365_(key, nbt.m_128423_(key).m_6426_());
        });
    }

    private static boolean holds(Tag tag, int kind) {
        return switch (kind) {
            case NUMBER -> tag != null && tag.m_7060_() >= 1 && tag.m_7060_() <= 6;
            case STRINGS -> tag instanceof ListTag list && list.stream().allMatch(StringTag.class::isInstance);
            case COMPOUNDS -> tag instanceof ListTag list && list.stream().allMatch(CompoundTag.class::isInstance);
            case ITEM -> tag != null && (tag.m_7060_() == STRING || tag.m_7060_() == COMPOUND);
            default -> tag != null && tag.m_7060_() == kind;
        };
    }

    public void writeData(CompoundTag nbt) {
        for (String key : data.m_128431_()) nbt.m_128365_(key, data.m_128423_(key).m_6426_());
    }

    /** Stand-in: the values read, under FTB's keys. */
    protected CompoundTag data() {
        return data;
    }
}
