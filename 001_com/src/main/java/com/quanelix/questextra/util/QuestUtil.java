/*
 * Helpers that let scripts look up and change quest data in the server quest file by string id.
 * String ids go through parseId, which reads hex and otherwise hashes the string, so lookups that
 * use the same name find the same object. update and build apply a data tag to an object, rebuild
 * the file's ID map, clear its cache and mark it dirty. They then broadcast the change to all
 * players, as a ModifyObjectMessage or a CreateObjectResponseMessage respectively.
 */
package com.quanelix.questextra.util;

import com.quanelix.questextra.network.ModifyObjectMessage;

import dev.ftb.mods.ftbquests.net.CreateObjectResponseMessage;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterGroup;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestLink;
import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.loot.RewardTable;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.latvian.mods.kubejs.util.UtilsJS;
import dev.latvian.mods.rhino.util.HideFromJS;
import dev.latvian.mods.rhino.util.RemapForJS;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;

public class QuestUtil {
    /**
     * Requires lowercase letters, digits or underscores with a dot after the first segment:
     * "gui.title" matches, while "title" and "Gui.title" do not; the first alternative also
     * accepts repeated or trailing dots such as "a..b".
     */
    private static final Pattern LANG_KEY_PATTERN = Pattern.compile(
            "^[a-z0-9_]+\\.[a-z0-9_.]+$|^[a-z0-9_]+(?:\\.[a-z0-9_]+)+$"
    );

    public static boolean isLangKey(String key) {
        return LANG_KEY_PATTERN.matcher(key).matches();
    }

    public static Long2ObjectOpenHashMap<QuestObjectBase> getAllQuestObjectsMap() {
        try {
            // Reads the private questObjectMap of the server quest file by reflection, returning
            // the file's own map rather than a copy; on failure the stack trace is printed and an
            // empty map comes back, so callers see no objects instead of an error.
            Field field = BaseQuestFile.class.getDeclaredField("questObjectMap");
            field.setAccessible(true);
            return (Long2ObjectOpenHashMap<QuestObjectBase>) field.get(ServerQuestFile.INSTANCE);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return new Long2ObjectOpenHashMap<>();
        }
    }

    public static ServerQuestFile getServerQuestFile() {
        return ServerQuestFile.INSTANCE;
    }

    @RemapForJS("genId")
    public static String generateId(String name) {
        // A null name maps to "0". Otherwise the hash is masked to its unsigned 32-bit value and
        // written in decimal, so "a" hashes to 97 and gives "97", and a hash of -1 gives
        // "4294967295".
        if (name == null) return String.valueOf(0L);
        // 生成原始哈希值
        int rawHash = name.hashCode();

        // 提取低32位并转换为十进制字符串
        long lowHash = 0xFFFFFFFFL & rawHash; // 确保结果始终是非负数

        String hex8Digits = String.valueOf(lowHash);

        return hex8Digits;
    }

    public static long parseId(String id) {
        if (id == null) return 0L;
        try {
            // Ids are read as hex first, so "abc" becomes 2748 with no hashing; anything else is
            // hashed by generateId and the decimal digits are then read as hex, so "g" hashes to
            // 103, giving "103" and the id 0x103 = 259.
            return Long.parseLong(id, 16);
        } catch (NumberFormatException e) {
            return Long.parseLong(generateId(id), 16);
        }
    }

    public static ChapterGroup getChapterGroup(String id) {
        QuestObject qo = ServerQuestFile.INSTANCE.get(parseId(id));
        // Null when no object has that id or when the object is not a chapter group; getQuestLink
        // filters the same way.
        if (qo instanceof ChapterGroup cg) {
            return cg;
        }
        return null;
    }

    public static Chapter getChapter(String id) {
        Chapter qo = ServerQuestFile.INSTANCE.getChapter(parseId(id));
        if (qo instanceof Chapter) {
            return qo;
        }
        return null;
    }

    public static Quest getQuest(String id) {
        Quest qo = ServerQuestFile.INSTANCE.getQuest(parseId(id));
        if (qo instanceof Quest) {
            return qo;
        }
        return null;
    }

    public static QuestLink getQuestLink(String id) {
        QuestObject qo = ServerQuestFile.INSTANCE.get(parseId(id));
        if (qo instanceof QuestLink ql) {
            return ql;
        }
        return null;
    }

    @HideFromJS
    public static void update(QuestObjectBase questObjectBase, CompoundTag nbt) {
        // Data is read before the ID map is rebuilt and the cache cleared; nbt also travels as the
        // message's extra tag, and passing Util.f_137441_ as creator means no creator UUID is
        // written.
        questObjectBase.readData(nbt);
        questObjectBase.getQuestFile().refreshIDMap();
        questObjectBase.getQuestFile().clearCachedData();
        questObjectBase.getQuestFile().markDirty();

        ModifyObjectMessage message = new ModifyObjectMessage(questObjectBase, nbt, Util.f_137441_);
        message.sendToAll(UtilsJS.staticServer);
    }

    public static Task getTask(String id) {
        Task qo = ServerQuestFile.INSTANCE.getTask(parseId(id));
        if (qo != null) {
            return qo;
        }
        return null;
    }

    public static RewardTable getRewardTable(String id) {
        RewardTable qo = ServerQuestFile.INSTANCE.getRewardTable(parseId(id));
        if (qo != null) {
            return qo;
        }
        return null;
    }

    public static Reward getReward(String id) {
        Reward qo = ServerQuestFile.INSTANCE.getReward(parseId(id));
        if (qo != null) {
            return qo;
        }
        return null;
    }

    @HideFromJS
    public static void build(QuestObjectBase questObjectBase,CompoundTag nbt){
        questObjectBase.readData(nbt);
        // Same steps as update, except that onCreated runs after the data is read and FTB Quests'
        // own creation message is broadcast instead.
        questObjectBase.onCreated();
        questObjectBase.getQuestFile().refreshIDMap();
        questObjectBase.getQuestFile().clearCachedData();
        questObjectBase.getQuestFile().markDirty();
        CreateObjectResponseMessage edit = new CreateObjectResponseMessage(questObjectBase, nbt, Util.f_137441_);
        edit.sendToAll(UtilsJS.staticServer);

    }
}
