/*
 * Holds the client's copy of the ten skill-wheel slots as static state: per slot an ItemStack,
 * remaining and total cooldown ticks, and optional custom name and tooltip text or translation
 * keys. The update overloads chain down to the three-argument one, which copies stacks and
 * cooldowns into the existing arrays and stamps the sync time; the seven-argument one then
 * overwrites the four string arrays. getCooldownPercent extrapolates from that stamp so a cooldown
 * keeps shrinking between syncs. clear resets everything, and SkillWheelInputHandler calls it on
 * logout.
 */
package org.hp.rogueskills.client;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * 技能转盘客户端数据缓存
 */
public class SkillWheelClientData {
    
    /**
     * Every array here is sized to this; longer inputs to update are cut off after index 9.
     */
    private static final int MAX_SLOTS = 10;
    
    // 运行时数据（由网络包更新）
    private static ItemStack[] skills = createEmptyArray();
    private static int[] cooldownRemaining = new int[MAX_SLOTS];  // 剩余冷却 tick
    private static int[] cooldownDuration = new int[MAX_SLOTS];   // 总冷却时长
    /**
     * One timestamp is shared by all slots, so every cooldown is extrapolated from the same sync
     * moment.
     */
    private static long lastSyncGameTime = 0;  // 上次同步时的游戏时间
    /**
     * A null entry means no override for that slot; the seven-argument update rewrites all four
     * string arrays on every call.
     */
    private static String[] customNames = new String[MAX_SLOTS];
    private static String[] customTooltips = new String[MAX_SLOTS];
    private static String[] customNameKeys = new String[MAX_SLOTS];
    private static String[] customTooltipKeys = new String[MAX_SLOTS];
    
    /**
     * Filling with ItemStack.f_41583_ means readers indexing 0..9 never meet a null element.
     */
    private static ItemStack[] createEmptyArray() {
        ItemStack[] arr = new ItemStack[MAX_SLOTS];
        Arrays.fill(arr, ItemStack.f_41583_);
        return arr;
    }
    
    /**
     * Writes into the existing arrays rather than replacing them. Short inputs are padded: with 3
     * stacks, slots 3–9 get ItemStack.f_41583_ and cooldown 0. The custom string arrays are left
     * as they were.
     */
    public static void update(ItemStack[] newSkills, int[] newCooldownRemaining, int[] newCooldownDuration) {
        for (int i = 0; i < MAX_SLOTS; i++) {
            skills[i] = i < newSkills.length ? newSkills[i] : ItemStack.f_41583_;
            cooldownRemaining[i] = i < newCooldownRemaining.length ? newCooldownRemaining[i] : 0;
            cooldownDuration[i] = i < newCooldownDuration.length ? newCooldownDuration[i] : 0;
        }
        // 记录同步时的游戏时间
        Minecraft mc = Minecraft.m_91087_();
        // With no level present the stamp becomes 0.
        lastSyncGameTime = mc.f_91073_ != null ? mc.f_91073_.m_46467_() : 0;
    }
    
    public static void update(ItemStack[] newSkills, int[] newCooldownRemaining, int[] newCooldownDuration,
                               String[] newCustomNames, String[] newCustomTooltips) {
        // Passing null keys clears all name and tooltip keys.
        update(newSkills, newCooldownRemaining, newCooldownDuration, newCustomNames, newCustomTooltips, null, null);
    }

    public static void update(ItemStack[] newSkills, int[] newCooldownRemaining, int[] newCooldownDuration,
                               String[] newCustomNames, String[] newCustomTooltips,
                               String[] newCustomNameKeys, String[] newCustomTooltipKeys) {
        // Stacks, cooldowns and the time stamp are written first, then the strings.
        update(newSkills, newCooldownRemaining, newCooldownDuration);
        for (int i = 0; i < MAX_SLOTS; i++) {
            customNames[i] = newCustomNames != null && i < newCustomNames.length ? newCustomNames[i] : null;
            customTooltips[i] = newCustomTooltips != null && i < newCustomTooltips.length ? newCustomTooltips[i] : null;
            customNameKeys[i] = newCustomNameKeys != null && i < newCustomNameKeys.length ? newCustomNameKeys[i] : null;
            customTooltipKeys[i] = newCustomTooltipKeys != null && i < newCustomTooltipKeys.length ? newCustomTooltipKeys[i] : null;
        }
    }
    
    public static ItemStack getSkill(int slot) {
        if (slot >= 0 && slot < MAX_SLOTS) {
            return skills[slot];
        }
        return ItemStack.f_41583_;
    }
    
    /**
     * Returns the live array, not a copy. update changes it in place, but clear swaps in a new
     * array, so a reference held across a clear goes stale.
     */
    public static ItemStack[] getSkills() {
        return skills;
    }

    public static String getCustomName(int slot) {
        if (slot >= 0 && slot < MAX_SLOTS) {
            return customNames[slot];
        }
        return null;
    }

    public static String getCustomTooltip(int slot) {
        if (slot >= 0 && slot < MAX_SLOTS) {
            return customTooltips[slot];
        }
        return null;
    }

    public static String getCustomNameKey(int slot) {
        if (slot >= 0 && slot < MAX_SLOTS) {
            return customNameKeys[slot];
        }
        return null;
    }

    public static String getCustomTooltipKey(int slot) {
        if (slot >= 0 && slot < MAX_SLOTS) {
            return customTooltipKeys[slot];
        }
        return null;
    }
    
    /**
     * 获取指定槽位的冷却百分比（0.0 - 1.0）
     * @param slot 槽位索引
     * @param partialTick 部分 tick 时间（用于平滑动画）
     * @return 冷却百分比，0 表示无冷却，1 表示刚开始冷却
     */
    public static float getCooldownPercent(int slot, float partialTick) {
        if (slot < 0 || slot >= MAX_SLOTS) {
            return 0;
        }
        if (cooldownRemaining[slot] <= 0 || cooldownDuration[slot] <= 0) {
            return 0;
        }
        
        // 计算当前剩余冷却（考虑游戏时间流逝）
        Minecraft mc = Minecraft.m_91087_();
        long currentGameTime = mc.f_91073_ != null ? mc.f_91073_.m_46467_() : lastSyncGameTime;
        // If no level is present, elapsed is just partialTick. Example: remaining 40, duration
        // 100, synced at 1000, now 1010, partialTick 0.5 gives elapsed 10.5, remaining 29.5 and a
        // result of 0.295.
        float elapsedTicks = (currentGameTime - lastSyncGameTime) + partialTick;
        float actualRemaining = Math.max(0, cooldownRemaining[slot] - elapsedTicks);
        
        if (actualRemaining <= 0) {
            return 0;
        }
        
        // If the server sends remaining larger than duration, the result is capped at 1.
        return Math.min(1.0f, actualRemaining / cooldownDuration[slot]);
    }
    
    public static void clear() {
        // Fresh arrays are assigned instead of refilling the old ones.
        skills = createEmptyArray();
        cooldownRemaining = new int[MAX_SLOTS];
        cooldownDuration = new int[MAX_SLOTS];
        customNames = new String[MAX_SLOTS];
        customTooltips = new String[MAX_SLOTS];
        customNameKeys = new String[MAX_SLOTS];
        customTooltipKeys = new String[MAX_SLOTS];
        lastSyncGameTime = 0;
    }
}
