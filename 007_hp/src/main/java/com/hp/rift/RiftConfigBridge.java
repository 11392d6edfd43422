/*
 * Holds script-set configuration for rifts: an attribute blacklist and three entity-id pools keyed
 * "a", "b" and "c". Each setter replaces a list's contents, parsing each string and dropping any
 * whose parse gives null. RiftGatewayBehavior reads the pools through getPool.
 */
package com.hp.rift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class RiftConfigBridge {
    private static final List<ResourceLocation> ATTRIBUTE_BLACKLIST = new ArrayList<>();
    private static final List<ResourceLocation> POOL_A = new ArrayList<>();
    private static final List<ResourceLocation> POOL_B = new ArrayList<>();
    private static final List<ResourceLocation> POOL_C = new ArrayList<>();

    public static void setAttributeBlacklist(List<String> ids) {
        ATTRIBUTE_BLACKLIST.clear();
        ids.stream()
                .map(ResourceLocation::m_135820_)
                .filter(id -> id != null)
                .forEach(ATTRIBUTE_BLACKLIST::add);
    }

    public static boolean isAttributeBlocked(ResourceLocation id) {
        return id != null && ATTRIBUTE_BLACKLIST.contains(id);
    }

    public static void setPool(String pool, List<String> ids) {
        List<ResourceLocation> target = getMutablePool(pool);
        target.clear();
        ids.stream()
                .map(ResourceLocation::m_135820_)
                .filter(id -> id != null)
                .forEach(target::add);
    }

    /**
     * Returns a read-only view of the live list, so later setPool calls show up in it.
     */
    public static List<ResourceLocation> getPool(String pool) {
        return Collections.unmodifiableList(getMutablePool(pool));
    }

    /**
     * Any key other than "b" or "c", including unknown keys, selects pool A. A null key throws
     * from the string switch.
     */
    private static List<ResourceLocation> getMutablePool(String pool) {
        return switch (pool) {
            case "b" -> POOL_B;
            case "c" -> POOL_C;
            default -> POOL_A;
        };
    }

    private RiftConfigBridge() {}
}
