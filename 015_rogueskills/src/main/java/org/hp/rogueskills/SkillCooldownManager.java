/*
 * Tracks per-player, per-skill cooldowns in one static map keyed by player UUID and then by skill
 * key, each entry holding an absolute expiry tick and the duration it was set with. setCooldown
 * stores expiry relative to the tick that currentTick reads from the player, and the read methods
 * compare against that same tick. Reads drop expired entries as they find them, and cleanupExpired
 * sweeps all of one player's entries. Every removing path also deletes a player's inner map once
 * it is empty, and the clearCooldowns overloads drop a player's map whole.
 */
package org.hp.rogueskills;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class SkillCooldownManager {

    /**
     * Outer key is the player UUID, inner key the skill key; no path leaves an empty inner map
     * behind.
     */
    private static final Map<UUID, Map<String, CooldownEntry>> COOLDOWNS = new HashMap<>();

    public static void setCooldown(ServerPlayer player, String skillKey, int ticks) {
        if (player == null || isBlank(skillKey)) return;
        // A zero or negative duration clears the cooldown rather than storing an entry that is
        // already expired; setCooldown(p, "dash", 0) ends any running "dash" cooldown.
        if (ticks <= 0) {
            clearCooldown(player, skillKey);
            return;
        }
        // Expiry is absolute: at tick 1000 with ticks 60 the entry holds expireTick 1060 and
        // durationTicks 60; a second call for the same key overwrites it and restarts the timer.
        COOLDOWNS.computeIfAbsent(player.m_20148_(), uuid -> new HashMap<>())
                .put(skillKey, new CooldownEntry(currentTick(player) + ticks, ticks));
    }

    public static boolean isOnCooldown(ServerPlayer player, String skillKey) {
        return getRemainingTicks(player, skillKey) > 0;
    }

    public static int getRemainingTicks(ServerPlayer player, String skillKey) {
        if (player == null || isBlank(skillKey)) return 0;
        Map<String, CooldownEntry> playerCooldowns = COOLDOWNS.get(player.m_20148_());
        if (playerCooldowns == null) return 0;

        CooldownEntry entry = playerCooldowns.get(skillKey);
        if (entry == null) return 0;

        // At tick 1030 an expiry of 1060 leaves 30; from tick 1060 on the result is zero or less,
        // and the entry is pruned here, so this read can change the map.
        long remaining = entry.expireTick - currentTick(player);
        if (remaining <= 0) {
            playerCooldowns.remove(skillKey);
            if (playerCooldowns.isEmpty()) {
                COOLDOWNS.remove(player.m_20148_());
            }
            return 0;
        }
        // Clamps the long difference into int range before returning.
        return remaining > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) remaining;
    }

    public static int getDurationTicks(ServerPlayer player, String skillKey) {
        if (player == null || isBlank(skillKey)) return 0;
        Map<String, CooldownEntry> playerCooldowns = COOLDOWNS.get(player.m_20148_());
        if (playerCooldowns == null) return 0;

        CooldownEntry entry = playerCooldowns.get(skillKey);
        // The entry is fetched before getRemainingTicks may prune it, but its duration is returned
        // only while time remains; set for 60 at tick 1000, this gives 60 at 1030 and 0 at 1060.
        return entry != null && getRemainingTicks(player, skillKey) > 0 ? entry.durationTicks : 0;
    }

    public static void clearCooldown(ServerPlayer player, String skillKey) {
        if (player == null || isBlank(skillKey)) return;
        Map<String, CooldownEntry> playerCooldowns = COOLDOWNS.get(player.m_20148_());
        if (playerCooldowns == null) return;

        playerCooldowns.remove(skillKey);
        if (playerCooldowns.isEmpty()) {
            COOLDOWNS.remove(player.m_20148_());
        }
    }

    public static void clearCooldowns(ServerPlayer player) {
        if (player != null) {
            clearCooldowns(player.m_20148_());
        }
    }

    public static void clearCooldowns(UUID playerUuid) {
        COOLDOWNS.remove(playerUuid);
    }

    public static void cleanupExpired(ServerPlayer player) {
        if (player == null) return;
        Map<String, CooldownEntry> playerCooldowns = COOLDOWNS.get(player.m_20148_());
        if (playerCooldowns == null) return;

        long now = currentTick(player);
        Iterator<Map.Entry<String, CooldownEntry>> iterator = playerCooldowns.entrySet().iterator();
        while (iterator.hasNext()) {
            // Uses <= now, the same boundary as getRemainingTicks, so both treat an entry as
            // expired exactly at its expiry tick; removal goes through the iterator so the loop
            // can delete while walking the map.
            if (iterator.next().getValue().expireTick <= now) {
                iterator.remove();
            }
        }
        if (playerCooldowns.isEmpty()) {
            COOLDOWNS.remove(player.m_20148_());
        }
    }

    private static long currentTick(ServerPlayer player) {
        return player.m_9236_().m_46467_();
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    private record CooldownEntry(long expireTick, int durationTicks) {
    }
}
