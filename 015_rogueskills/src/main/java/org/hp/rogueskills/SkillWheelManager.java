/*
 * Keeps a player's skill wheel of MAX_WHEEL_SLOTS item stacks in the player's persistent data as a
 * list of compound tags, each tagged with its slot index, plus a separate integer version counter.
 * Every mutator loads the whole wheel with getWheelSkills, edits the array, writes it all back
 * with saveWheelSkills, then calls bumpVersion. Readers can therefore compare versions to tell
 * that the content changed. Slots with no stored entry read back as ItemStack.f_41583_.
 */
package org.hp.rogueskills;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * 技能轮盘管理器
 */
public class SkillWheelManager {

    /** 技能轮盘总槽位 */
    public static final int MAX_WHEEL_SLOTS = 10;

    /**
     * The wheel list and its version counter live under separate keys, so clearing the list leaves
     * the counter in place.
     */
    private static final String KEY_WHEEL         = "sts_skill_wheel";
    private static final String KEY_WHEEL_VERSION = "sts_wheel_version";

    /**
     * 获取玩家技能轮盘的所有技能
     */
    public static ItemStack[] getWheelSkills(ServerPlayer player) {
        ItemStack[] skills = new ItemStack[MAX_WHEEL_SLOTS];
        Arrays.fill(skills, ItemStack.f_41583_);
        CompoundTag data = player.getPersistentData();
        // When the key is absent or not of tag type 9, every slot stays ItemStack.f_41583_.
        if (!data.m_128425_(KEY_WHEEL, 9)) {
            return skills;
        }
        ListTag list = data.m_128437_(KEY_WHEEL, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag slotTag = list.m_128728_(i);
            // Masking reads the byte as unsigned, 0 to 255, so a stored -1 becomes 255 and is
            // dropped by the bound check instead of indexing the array negatively.
            int slot = slotTag.m_128445_("Slot") & 0xFF;
            // Entries for slot 10 and above are ignored; if two entries share a slot, the later
            // one in the list wins.
            if (slot < MAX_WHEEL_SLOTS) {
                skills[slot] = ItemStack.m_41712_(slotTag);
            }
        }
        return skills;
    }

    /** 将 skills 数组压缩存入玩家持久化数据 */
    private static void saveWheelSkills(ServerPlayer player, ItemStack[] skills) {
        ListTag list = new ListTag();
        for (int i = 0; i < MAX_WHEEL_SLOTS; i++) {
            // Only slots whose stack is not m_41619_ are written, so the list is sparse: skills in
            // slots 0 and 3 give two entries with Slot 0 and Slot 3.
            if (!skills[i].m_41619_()) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.m_128344_("Slot", (byte) i);
                skills[i].m_41739_(slotTag);
                list.add(slotTag);
            }
        }
        // Replaces the whole stored list, which is why callers pass the full array from
        // getWheelSkills.
        player.getPersistentData().m_128365_(KEY_WHEEL, list);
    }

    /**
     * 将一个技能绑定到轮盘上
     */
    public static void setSkill(ServerPlayer player, int slot, ItemStack skill) {
        // An out-of-range slot is ignored without saving or bumping the version.
        if (slot < 0 || slot >= MAX_WHEEL_SLOTS) return;
        ItemStack[] skills = getWheelSkills(player);
        // Stores the result of skill.m_41777_(), not the caller's stack.
        skills[slot] = skill.m_41777_();
        saveWheelSkills(player, skills);
        bumpVersion(player);
    }

    /**
     * 清空轮盘
     */
    public static void clearSkills(ServerPlayer player) {
        // Removes only the list; the version key stays and is then incremented.
        player.getPersistentData().m_128473_(KEY_WHEEL);
        bumpVersion(player);
    }

    /**
     * 将技能添加到轮盘中第一个空位
     */
    public static boolean addSkillToWheel(ServerPlayer player, ItemStack skill) {
        // A stack for which m_41619_ is true is refused with false and nothing changes.
        if (skill.m_41619_()) return false;
        ItemStack[] skills = getWheelSkills(player);
        for (int i = 0; i < MAX_WHEEL_SLOTS; i++) {
            if (skills[i].m_41619_()) {
                skills[i] = skill.m_41777_();
                saveWheelSkills(player, skills);
                bumpVersion(player);
                return true;
            }
        }
        // Reached only when every slot is filled; the wheel is left untouched.
        return false;
    }

    /**
     * 从指定槽位移除技能
     */
    public static void removeSkill(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= MAX_WHEEL_SLOTS) return;
        ItemStack[] skills = getWheelSkills(player);
        // Removing an already vacant slot returns before saving, so the version does not move.
        if (skills[slot].m_41619_()) return;
        skills[slot] = ItemStack.f_41583_;
        saveWheelSkills(player, skills);
        bumpVersion(player);
    }

    /**
     * 递增轮盘版本号。
     * 在轮盘内容发生变化时调用。
     */
    public static void bumpVersion(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // Reads the current counter and writes it back plus one.
        data.m_128405_(KEY_WHEEL_VERSION, data.m_128451_(KEY_WHEEL_VERSION) + 1);
    }

    /**
     * 获取当前轮盘版本号
     */
    public static int getVersion(ServerPlayer player) {
        return player.getPersistentData().m_128451_(KEY_WHEEL_VERSION);
    }

    /**
     * 统计轮盘上已填充的技能数量
     */
    public static int countSkills(ServerPlayer player) {
        ItemStack[] skills = getWheelSkills(player);
        int count = 0;
        for (ItemStack s : skills) {
            if (!s.m_41619_()) count++;
        }
        return count;
    }

    /**
     * 检查轮盘是否已满
     */
    public static boolean isFull(ServerPlayer player) {
        // The array has a fixed length of MAX_WHEEL_SLOTS, so the count never exceeds it and this
        // test is true only when every slot is filled.
        return countSkills(player) >= MAX_WHEEL_SLOTS;
    }
}
