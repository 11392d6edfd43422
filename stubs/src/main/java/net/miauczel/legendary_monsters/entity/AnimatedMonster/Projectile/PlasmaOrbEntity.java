// Stand-in for Legendary Monsters' PlasmaOrbEntity: a projectile that carries its damage, loses speed by its inertia
// each tick and hands what it hits on to onHitEntity or onHitBlock. Its members have their mapped names, as its
// subclasses call them.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PlasmaOrbEntity extends Projectile {
    private float damage;

    public PlasmaOrbEntity(EntityType<? extends PlasmaOrbEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20256_(m_20184_().m_82490_(getInertia()));
    }

    public Entity getOwner() {
        return m_19749_();
    }

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    /** The share of its speed the orb keeps each tick. */
    protected float getInertia() {
        return 0.95F;
    }

    protected boolean canHitEntity(Entity target) {
        return m_5603_(target);
    }

    protected void onHit(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }
}
