/*
 * Reads and writes Tetra's combo-point counts by reaching into the private static cache of
 * ComboPoints through reflection, and keeps its own per-entity tally of points spent. Both caches
 * are keyed by entity id, negated on the client side, so the client and server entries of one
 * entity stay apart within one process. decrement lowers the count and adds what it actually
 * removed to the tally; getRecentConsumption reads the tally, while setRecentConsumption
 * overwrites it and resetConsumption clears it.
 */
package com.britevio.util;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.world.entity.Entity;

import se.mickelus.tetra.effect.ComboPoints;

public class IComboPointsExtended {
    /**
     * Holds at most 100 entities' spent totals, each expiring 60 seconds after its last write, so
     * a tally lapses a minute after the last change to it.
     */
    private static final Cache<Integer, Integer> britevio$consumptionCache =
    CacheBuilder.newBuilder()
            .maximumSize(100) // 最多缓存100条
            .expireAfterWrite(60, TimeUnit.SECONDS) // 写入后60秒过期
            .build();

    private static Cache<Integer, Integer> CACHE_INSTANCE;

    static {
        try {
            Class<?> clazz = Class.forName("se.mickelus.tetra.effect.ComboPoints");
            Field field = clazz.getDeclaredField("cache");
            field.setAccessible(true);
            // The field is read once, when the class loads; if it is missing or inaccessible,
            // class initialization fails with a RuntimeException.
            CACHE_INSTANCE = (Cache<Integer, Integer>) field.get(null);
        } catch (Exception e) {
            throw new RuntimeException("Failed to access ComboPoints.cache", e);
        }
    }

    // 获取实体标识符：客户端取负值以与服务端区分
    private static int getIdentifier(Entity entity) {
        // For example, entity id 42 is keyed as -42 on the client and as 42 on the server.
        return entity.m_9236_().f_46443_ ? -entity.m_19879_() : entity.m_19879_();
    }

    public static void decrement(Entity target, int amount) {
        // Zero or negative amounts change nothing and add nothing to the tally.
        if (amount <= 0) {
            return;
        }

        try {
            int identifier = getIdentifier(target);
            // The current count comes from ComboPoints.get, whereas increment reads the cache
            // directly with 0 as the default for a missing key.
            int currentPoints = ComboPoints.get(target);
            // Clamps at zero: with 3 points and an amount of 5, only 3 are removed, the cache gets
            // 0, and 3 is added to the tally.
            int actualDecrement = Math.min(currentPoints, amount);

            // 直接更新缓存（扣除连击数）
            int newPoints = currentPoints - actualDecrement;
            CACHE_INSTANCE.put(identifier, newPoints);

            // 在扣除时累积消耗量
            britevio$addConsumption(target, actualDecrement);


        } catch (Exception e) {
            // Failures are printed and not rethrown.
            e.printStackTrace();
        }
    }

    public static void increment(Entity target, int amount) {
        try {
            int identifier = getIdentifier(target);
            int currentPoints = CACHE_INSTANCE.get(identifier, () -> 0);
            // Capped at 5: with 4 points and an amount of 3, the cache gets 5.
            int points = Math.min(5, currentPoints + amount);

            CACHE_INSTANCE.put(identifier, points);
           
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void britevio$addConsumption(Entity target, int amount) {
        if (amount <= 0) return;

        try {
            int identifier = getIdentifier(target);
            // Missing or expired entries start from 0, so a first decrement of 2 stores 2 and a
            // later one of 1 stores 3.
            int current = britevio$consumptionCache.get(identifier, () -> 0);
            int newTotal = current + amount;
            britevio$consumptionCache.put(identifier, newTotal);
           
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public static int getRecentConsumption(Entity target) {
        try {
            int identifier = getIdentifier(target);
            return britevio$consumptionCache.get(identifier, () -> 0);
        } catch (ExecutionException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Overwrites the tally outright and restarts its 60-second expiry.
     */
    public static void setRecentConsumption(Entity target, int consumption) {
        int identifier = getIdentifier(target);
        britevio$consumptionCache.put(identifier, consumption);
    }


    public static void resetConsumption(Entity target) {
        int identifier = getIdentifier(target);
        // Removes the entry, so the next read returns 0.
        britevio$consumptionCache.invalidate(identifier);

    }
}
