// Stand-in for Minecraft's DamageTypes: the keys of the vanilla damage types the parts and the stand-in name.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds keys for only eleven vanilla damage types, where Minecraft's DamageTypes holds a key for
 * every one.
 */
public class DamageTypes {
    /** IN_FIRE */
    public static final ResourceKey<DamageType> f_268631_ = create("in_fire");
    /** FALL */
    public static final ResourceKey<DamageType> f_268671_ = create("fall");
    /** FELL_OUT_OF_WORLD */
    public static final ResourceKey<DamageType> f_268724_ = create("fell_out_of_world");
    /** MAGIC */
    public static final ResourceKey<DamageType> f_268515_ = create("magic");
    /** MOB_ATTACK */
    public static final ResourceKey<DamageType> f_268566_ = create("mob_attack");
    /** PLAYER_ATTACK */
    public static final ResourceKey<DamageType> f_268464_ = create("player_attack");
    /** ARROW */
    public static final ResourceKey<DamageType> f_268739_ = create("arrow");
    /** TRIDENT */
    public static final ResourceKey<DamageType> f_268534_ = create("trident");

    /** DROWN */
    public static final ResourceKey<DamageType> f_268722_ = create("drown");
    /** ON_FIRE */
    public static final ResourceKey<DamageType> f_268468_ = create("on_fire");
    /** GENERIC_KILL */
    public static final ResourceKey<DamageType> f_286979_ = create("generic_kill");

    private static ResourceKey<DamageType> create(String path) {
        return ResourceKey.create(new ResourceLocation("minecraft", "damage_type"), new ResourceLocation("minecraft", path));
    }
}
