// Stand-in for Minecraft's Projectile: an entity with an owner, that hits what can be picked.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    /** getOwner */
    public Entity m_19749_() {
        return owner;
    }

    /** canHitEntity: a living target that rays meet. */
    protected boolean m_5603_(Entity target) {
        return target.m_6087_() && target.m_6084_();
    }
}
