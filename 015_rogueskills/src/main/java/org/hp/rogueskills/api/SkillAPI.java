package org.hp.rogueskills.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.hp.rogueskills.SkillCooldownManager;
import org.hp.rogueskills.SkillWheelManager;

/**
 * Skill API - Advanced skill management interface
 * Provides complete skill wheel functionality
 */
public class SkillAPI {
    /**
     * Each skill is kept twice: its full NBT under slot_N inside this compound, and its texture
     * item in SkillWheelManager's wheel. Every mutating method here updates both.
     */
    private static final String KEY_SKILLS = "sts_skills_data";
    /**
     * In memory only, keyed by player UUID. Each array has MAX_WHEEL_SLOTS entries, which stay
     * null until that slot is bound.
     */
    private static final Map<UUID, ItemStack[]> LIVE_SKILL_ITEMS = new HashMap<>();
    
    /**
     * Set a skill in a specific slot
     * @param player The player
     * @param slot The slot number (0-9)
     * @param skill The skill to set
     */
    public static void setSkill(ServerPlayer player, int slot, Skill skill) {
        if (slot < 0 || slot >= SkillWheelManager.MAX_WHEEL_SLOTS) return;
        
        CompoundTag skillData = getSkillData(player);
        // Overwrites the slot without touching cooldowns, because cooldowns follow the skill key
        // rather than the slot.
        skillData.m_128365_("slot_" + slot, skill.toNBT());
        saveSkillData(player, skillData);

        // Bind the caster-owned item for live use, but project only the texture into the shared wheel.
        bindLiveSkillItem(player, slot, skill.getSkillItem());
        // The wheel write comes last because it bumps the wheel version only after the skill data
        // and the live item are in place.
        SkillWheelManager.setSkill(player, slot, skill.getTextureItem());
    }
    
    /**
     * Add a skill to the first empty slot
     * @param player The player
     * @param skill The skill to add
     * @return true if successful, false if wheel is full
     */
    public static boolean addSkill(ServerPlayer player, Skill skill) {
        for (int i = 0; i < SkillWheelManager.MAX_WHEEL_SLOTS; i++) {
            // Vacancy is judged from the skill data, not the wheel. A key already present
            // elsewhere is not rejected, so duplicates are possible.
            if (getSkill(player, i) == null) {
                setSkill(player, i, skill);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Get the skill in a specific slot
     * @param player The player
     * @param slot The slot number (0-9)
     * @return The skill, or null if empty
     */
    public static Skill getSkill(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= SkillWheelManager.MAX_WHEEL_SLOTS) return null;
        
        CompoundTag skillData = getSkillData(player);
        String key = "slot_" + slot;
        
        if (!skillData.m_128425_(key, 10)) { // 10 = CompoundTag
            return null;
        }
        
        return Skill.fromNBT(skillData.m_128469_(key));
    }
    
    /**
     * Find the slot containing a skill by its key
     * @param player The player
     * @param key The skill key to search for
     * @return The slot number, or -1 if not found
     */
    public static int findSkillSlot(ServerPlayer player, String key) {
        for (int i = 0; i < SkillWheelManager.MAX_WHEEL_SLOTS; i++) {
            Skill skill = getSkill(player, i);
            // If the same key sits in several slots, the lowest slot wins.
            if (skill != null && skill.getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Check if player has a specific skill
     * @param player The player
     * @param key The skill key
     * @return true if the player has the skill
     */
    public static boolean hasSkill(ServerPlayer player, String key) {
        return findSkillSlot(player, key) >= 0;
    }
    
    /**
     * Remove a skill from a specific slot
     * @param player The player
     * @param slot The slot number (0-9)
     */
    public static void removeSkill(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= SkillWheelManager.MAX_WHEEL_SLOTS) return;
        
        CompoundTag skillData = getSkillData(player);
        // Removing the slot leaves that skill's cooldown running.
        skillData.m_128473_("slot_" + slot);
        saveSkillData(player, skillData);

        unbindLiveSkillItem(player, slot);
        SkillWheelManager.removeSkill(player, slot);
    }
    
    /**
     * Remove a skill by its key
     * @param player The player
     * @param key The skill key
     * @return true if removed, false if not found
     */
    public static boolean removeSkillByKey(ServerPlayer player, String key) {
        int slot = findSkillSlot(player, key);
        if (slot >= 0) {
            removeSkill(player, slot);
            return true;
        }
        return false;
    }
    
    /**
     * Clear all skills from the wheel
     * @param player The player
     */
    public static void clearSkills(ServerPlayer player) {
        // Drops the whole skills compound, while cooldowns are left untouched.
        player.getPersistentData().m_128473_(KEY_SKILLS);
        clearLiveSkillItems(player);
        SkillWheelManager.clearSkills(player);
    }
    
    /**
     * Same as clearSkills()
     */
    public static void clearSkillWheel(ServerPlayer player) {
        clearSkills(player);
    }
    
    /**
     * Set entire skill wheel at once
     * @param player The player
     * @param skills List of skills (up to maxSlots)
     */
    public static void setSkillWheel(ServerPlayer player, List<Skill> skills) {
        // Clearing happens first, so a null or empty list leaves an empty wheel. Past
        // MAX_WHEEL_SLOTS skills, addSkill returns false and the rest are dropped without notice.
        clearSkillWheel(player);
        if (skills == null || skills.isEmpty()) return;
        
        for (Skill skill : skills) {
            if (skill == null) continue;
            addSkill(player, skill);
        }
    }
    
    /**
     * Set entire skill wheel at once (varargs version)
     * @param player The player
     * @param skills Skills to add
     */
    public static void setSkillWheel(ServerPlayer player, Skill... skills) {
        clearSkillWheel(player);
        if (skills == null || skills.length == 0) return;
        
        // Null entries are skipped without taking a slot.
        for (Skill skill : skills) {
            if (skill != null) {
                addSkill(player, skill);
            }
        }
    }
    
    /**
     * Replace the skill wheel with a single skill
     */
    public static void setSkillWheel(ServerPlayer player, Skill skill) {
        clearSkillWheel(player);
        if (skill == null) return;
        addSkill(player, skill);
    }
    
    /**
     * Get all skills in the wheel
     * @param player The player
     * @return List of skills (null for empty slots)
     */
    public static List<Skill> getAllSkills(ServerPlayer player) {
        List<Skill> skills = new ArrayList<>();
        for (int i = 0; i < SkillWheelManager.MAX_WHEEL_SLOTS; i++) {
            // The result always has MAX_WHEEL_SLOTS entries, with null for vacant slots, so list
            // indices equal slot numbers.
            skills.add(getSkill(player, i));
        }
        return skills;
    }

    /**
     * Ticks of zero or less clear the cooldown rather than set one.
     */
    public static void setSkillCooldown(ServerPlayer player, String skillKey, int ticks) {
        SkillCooldownManager.setCooldown(player, skillKey, ticks);
    }

    public static boolean isSkillOnCooldown(ServerPlayer player, String skillKey) {
        return SkillCooldownManager.isOnCooldown(player, skillKey);
    }

    public static int getSkillCooldownRemaining(ServerPlayer player, String skillKey) {
        return SkillCooldownManager.getRemainingTicks(player, skillKey);
    }

    public static int getSkillCooldownRemaining(ServerPlayer player, int slot) {
        Skill skill = getSkill(player, slot);
        // Lookup goes through the skill key, so skills sharing a key also share a cooldown.
        return skill != null ? SkillCooldownManager.getRemainingTicks(player, skill.getKey()) : 0;
    }

    public static int getSkillCooldownDuration(ServerPlayer player, int slot) {
        Skill skill = getSkill(player, slot);
        return skill != null ? SkillCooldownManager.getDurationTicks(player, skill.getKey()) : 0;
    }

    public static void clearSkillCooldowns(ServerPlayer player) {
        SkillCooldownManager.clearCooldowns(player);
    }

    /**
     * Returns the caster-owned item that should be used when triggering a vanilla-style skill action.
     * Cooldowns are tracked by the skill key, not this item instance.
     */
    public static ItemStack getLiveSkillItem(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= SkillWheelManager.MAX_WHEEL_SLOTS) {
            return ItemStack.f_41583_;
        }

        ItemStack[] liveItems = LIVE_SKILL_ITEMS.get(player.m_20148_());
        if (liveItems != null) {
            ItemStack liveItem = liveItems[slot];
            // A bound item is the same instance on every call, so state kept on it carries over
            // between uses until unbind or logout.
            if (liveItem != null && !liveItem.m_41619_()) {
                return liveItem;
            }
        }

        // The fallback is rebuilt from NBT on each call, so state put on it is not kept.
        Skill skill = getSkill(player, slot);
        return skill != null ? skill.getSkillItem() : ItemStack.f_41583_;
    }

    public static void clearLiveSkillItems(ServerPlayer player) {
        if (player != null) {
            LIVE_SKILL_ITEMS.remove(player.m_20148_());
        }
    }

    public static void clearLiveSkillItems(UUID playerUuid) {
        LIVE_SKILL_ITEMS.remove(playerUuid);
    }

    /**
     * There is no bounds check here. Callers must pass a slot already validated against
     * MAX_WHEEL_SLOTS, as unbindLiveSkillItem also requires.
     */
    private static void bindLiveSkillItem(ServerPlayer player, int slot, ItemStack skillItem) {
        ItemStack[] liveItems = LIVE_SKILL_ITEMS.computeIfAbsent(
                player.m_20148_(),
                uuid -> new ItemStack[SkillWheelManager.MAX_WHEEL_SLOTS]
        );
        liveItems[slot] = skillItem;
    }

    private static void unbindLiveSkillItem(ServerPlayer player, int slot) {
        ItemStack[] liveItems = LIVE_SKILL_ITEMS.get(player.m_20148_());
        if (liveItems == null) return;
        liveItems[slot] = ItemStack.f_41583_;

        // The array is dropped once every slot is vacant, so the map never holds all-vacant
        // arrays.
        for (ItemStack item : liveItems) {
            if (item != null && !item.m_41619_()) {
                return;
            }
        }
        LIVE_SKILL_ITEMS.remove(player.m_20148_());
    }
    
    /**
     * Get skill data from player NBT metadata
     */
    private static CompoundTag getSkillData(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // When absent, a fresh detached compound is returned, so edits to it persist only through
        // saveSkillData.
        if (!data.m_128425_(KEY_SKILLS, 10)) { // 10 = CompoundTag
            return new CompoundTag();
        }
        return data.m_128469_(KEY_SKILLS);
    }
    
    /**
     * Save skill data to player NBT metadata
     */
    private static void saveSkillData(ServerPlayer player, CompoundTag skillData) {
        player.getPersistentData().m_128365_(KEY_SKILLS, skillData);
    }
}
