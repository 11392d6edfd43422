/*
 * Holds the Tetra item effects that the rift stat bars read, each looked up by a fixed key, plus a
 * lazily created effect for each attribute. An attribute's effect key is "rift_attributes_"
 * followed by attributeName, the same name RiftClientSetup uses in its stat translation keys.
 */
package com.hp.effect;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.effect.ItemEffect;

public class RiftEffects {
    public static final ItemEffect RIFT_ATTRIBUTES = ItemEffect.get("rift_attributes");
    public static final ItemEffect RIFT_DAMAGE_BONUS = ItemEffect.get("rift_damage_bonus");
    public static final ItemEffect RIFT_INFO = ItemEffect.get("rift_info");
    public static final ItemEffect RIFT_REWARD_COUNT = ItemEffect.get("rift_reward_count");
    public static final ItemEffect RIFT_DUAL = ItemEffect.get("rift_dual");
    public static final ItemEffect RIFT_LOCAL_SPAWN_MODE = ItemEffect.get("rift_local_spawn_mode");
    public static final ItemEffect RIFT_CHALLENGE_TIME = ItemEffect.get("rift_challenge_time");
    public static final ItemEffect RIFT_WAVE_INTERVAL = ItemEffect.get("rift_wave_interval");
    public static final ItemEffect RIFT_WAVE_COUNT = ItemEffect.get("rift_wave_count");
    public static final ItemEffect RIFT_POOL_A = ItemEffect.get("rift_pool_a");
    public static final ItemEffect RIFT_POOL_B = ItemEffect.get("rift_pool_b");
    public static final ItemEffect RIFT_POOL_C = ItemEffect.get("rift_pool_c");
    public static final ItemEffect RIFT_MOB_BASE_HEALTH = ItemEffect.get("rift_mob_base_health");
    public static final ItemEffect RIFT_MOB_SPAWN = ItemEffect.get("rift_mob_spawn");

    /**
     * Caches the effect per attribute so that ItemEffect.get runs once for each attribute.
     */
    private static final Map<Attribute, ItemEffect> ATTRIBUTE_EFFECTS = new HashMap<>();

    private RiftEffects() {
    }

    public static ItemEffect attributeEffect(Attribute attribute) {
        return ATTRIBUTE_EFFECTS.computeIfAbsent(attribute,
                attr -> ItemEffect.get("rift_attributes_" + attributeName(attr)));
    }

    public static String attributeName(Attribute attribute) {
        ResourceLocation id = ForgeRegistries.ATTRIBUTES.getKey(attribute);
        // An attribute missing from the registry gets the name "unknown", so all such attributes
        // share the effect rift_attributes_unknown.
        if (id == null) {
            return "unknown";
        }
        // Joins the two id parts with '_' after turning '/' and '.' in the second part into '_': a
        // second part of "a/b.c" yields "<first>_a_b_c".
        return id.m_135827_() + "_" + id.m_135815_().replace('/', '_').replace('.', '_');
    }
}
