// Stand-in for Minecraft's DamageSource: a cause of damage, its type (with the type's tags), the entity that dealt it and the one
// behind it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource() {
        this(null, null);
    }

    /** Stand-in construction: damage of no particular type, from the entity that dealt it and the one behind it (either may be null). */
    public DamageSource(Entity directEntity, Entity causingEntity) {
        this(Holder.m_205709_(new DamageType("generic")), directEntity, causingEntity);
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** Stand-in: damage of a vanilla type (tagged as the game's data tags that type), as the level's damage sources give it. */
    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this(new Holder.Reference<>(type, new DamageType(type.m_135782_().m_135815_()), DamageTypeTags.tagsOf(type)), directEntity, causingEntity);
    }

    /** getEntity: who is behind the damage. */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity */
    public Entity m_7640_() {
        return directEntity;
    }

    /** is(TagKey) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203656_(tag);
    }

    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.m_203565_(key);
    }

    /** typeHolder */
    public Holder<DamageType> m_269150_() {
        return type;
    }
}
