/*
 * Steers a projectile toward a target's mid-height by blending its current motion with the offset
 * to the target, then setting the blend as its new motion.
 */
package com.qualavel.etstelib.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    public static void homingToward(Entity projectile, Entity target, float strength, float baseRadius){
        double pSpeed = projectile.m_20184_().m_82553_();
        float distance = projectile.m_20270_(target);
        Vec3 movementDirection = projectile.m_20184_().m_82541_().m_82490_(1/(1+strength));
        // The current motion is weighted 1/(1+strength), so strength 1 gives 0.5. The target term
        // is weighted 1+baseRadius/distance, so baseRadius 2 at distance 4 gives 1.5, and the pull
        // grows as distance shrinks.
        Vec3 chasingAccelerate = new Vec3(target.m_20185_()-projectile.m_20185_(), target.m_20186_()+ target.m_20206_()*0.5 - projectile.m_20186_()-projectile.m_20206_()*0.5, target.m_20189_()-projectile.m_20189_()).m_82541_().m_82490_(1+baseRadius/distance);
        // The result is scaled by pSpeed, which is read before any change.
        Vec3 newMovement = movementDirection.m_82549_(chasingAccelerate).m_82541_().m_82490_(pSpeed);
        projectile.m_20256_(newMovement);
    }
}
