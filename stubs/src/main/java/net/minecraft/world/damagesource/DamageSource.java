// Stand-in for Minecraft's DamageSource: a cause of damage, with the entity that dealt it and the one behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource() {
        this(null, null);
    }

    /** Stand-in construction: the entity that dealt the damage and the one behind it (either may be null). */
    public DamageSource(Entity directEntity, Entity causingEntity) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** getEntity: who is behind the damage. */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity */
    public Entity m_7640_() {
        return directEntity;
    }
}
