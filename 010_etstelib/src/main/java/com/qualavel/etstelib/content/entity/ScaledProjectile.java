/*
 * A base projectile whose bounding box follows a synced scale value; both slash entities build on
 * it. DATA_SCALE is registered at 1 in m_8097_, so a subclass that overrides m_8097_ must call
 * super before getScale() can read the value.
 */
package com.qualavel.etstelib.content.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ScaledProjectile extends Projectile {
    public static final EntityDataAccessor<Float> DATA_SCALE = SynchedEntityData.m_135353_(ScaledProjectile.class, EntityDataSerializers.f_135029_);
    protected ScaledProjectile(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_SCALE, 1F);
    }
    public float getScale() {
        return this.f_19804_.m_135370_(DATA_SCALE);
    }
    public void setScale(float scale) {
        this.f_19804_.m_135381_(DATA_SCALE, scale);
    }
    @Override
    protected @NotNull AABB m_142242_() {
        AABB superAABB =  super.m_142242_();
        float scale = this.getScale() / 2f;
        Vec3 center =  superAABB.m_82399_();
        // The box keeps the parent's center, and on each axis it reaches the parent's m_82362_,
        // m_82376_ and m_82385_ sizes × scale/2 to either side, e.g. m_82362_ 0.5 at scale 4 gives
        // ±1.0, a span of 2.0.
        return new AABB(center.m_82520_(-superAABB.m_82362_()*scale, -superAABB.m_82376_()*scale, -superAABB.m_82385_()*scale), center.m_82520_(superAABB.m_82362_()*scale, superAABB.m_82376_()*scale, superAABB.m_82385_()*scale));
    }
}
