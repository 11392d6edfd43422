// Stand-in for Radiation Zone Reborn's WastelandsTyrantHurtProcedure: run when the tyrant is hit; it turns on a living hitter.
package net.mayoi.radiationzonereborn.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;

public class WastelandsTyrantHurtProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity) {
        if (entity instanceof Mob mob && immediatesourceentity instanceof LivingEntity hitter) mob.m_6710_(hitter);
    }
}
