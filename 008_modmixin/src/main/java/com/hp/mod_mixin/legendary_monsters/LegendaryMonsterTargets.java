/*
 * Decides whether an entity belongs to a fixed set of legendary_monsters entity types. It looks up
 * the entity's registry key and tests membership in an immutable set.
 */
package com.hp.mod_mixin.legendary_monsters;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public final class LegendaryMonsterTargets {
    /**
     * Set.of throws IllegalArgumentException on duplicate elements, so repeating an id here makes
     * class initialization fail. possessed_paladin and posessed_paladin are listed as two distinct
     * ids.
     */
    private static final Set<ResourceLocation> TARGETS = Set.of(
            id("withered_abomination"),
            id("lava_eater"),
            id("frostbitten_golem"),
            id("ancient_guardian"),
            id("overgrown_colossus"),
            id("cloud_golem"),
            id("possessed_paladin"),
            id("posessed_paladin"),
            id("annihilation_pursuer"),
            id("dune_sentinel"),
            id("the_obliterator"),
            id("endersent"),
            id("shulker_mimic"),
            id("skeletosaurus"),
            id("ambusher"),
            id("spikebug"),
            id("chorusling"),
            id("hovering_hurricane"),
            id("stratling"),
            id("beheaded_knight"),
            id("fractured_apostle"),
            id("fractured"),
            id("haunted_guard"),
            id("haunted_knight"),
            id("resurrected_knight"),
            id("bomber"),
            id("flame_drifter"),
            id("flameborn_guard"),
            id("flameborn_warrior"),
            id("wandering_eye"),
            id("warped_fungussus")
    );

    private LegendaryMonsterTargets() {
    }

    /**
     * Matching is exact on both namespace and path. legendary_monsters:lava_eater matches, but
     * lava_eater from any other namespace does not. A type with no registry key yields false
     * before the set is consulted.
     */
    public static boolean contains(Entity entity) {
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return entityId != null && TARGETS.contains(entityId);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("legendary_monsters", path);
    }
}
