// Stand-in for Minecraft's DamageTypeTags: the vanilla damage type tags the parts name, and (the data pack's part) the types each holds.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    /** BYPASSES_ARMOR */
    public static final TagKey<DamageType> f_268490_ = create("bypasses_armor");
    /** BYPASSES_INVULNERABILITY */
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    /** IS_FIRE */
    public static final TagKey<DamageType> f_268745_ = create("is_fire");
    /** IS_PROJECTILE */
    public static final TagKey<DamageType> f_268524_ = create("is_projectile");
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = create("is_fall");

    /** The vanilla data pack's tags/damage_type files, for the damage types the stand-in has. */
    private static final Map<TagKey<DamageType>, List<ResourceKey<DamageType>>> TAGGED = Map.of(
            f_268490_, List.of(DamageTypes.f_268631_, DamageTypes.f_268671_, DamageTypes.f_268724_, DamageTypes.f_268515_),
            f_268738_, List.of(DamageTypes.f_268724_),
            f_268745_, List.of(DamageTypes.f_268631_),
            f_268524_, List.of(DamageTypes.f_268739_, DamageTypes.f_268534_),
            f_268549_, List.of(DamageTypes.f_268671_));

    private static TagKey<DamageType> create(String path) {
        return new TagKey<>(new ResourceLocation("minecraft", "damage_type"), new ResourceLocation("minecraft", path));
    }

    /** Stand-in: the tags that hold a damage type. */
    public static Set<TagKey<DamageType>> tagsOf(ResourceKey<DamageType> type) {
        Set<TagKey<DamageType>> tags = new HashSet<>();
        TAGGED.forEach((tag, types) -> {
            if (types.contains(type)) tags.add(tag);
        });
        return tags;
    }
}
