// Stand-in for Hellstone Golem's HellstoneGolemHurtProcedure: run when the golem is hit; it turns on a living hitter.
package net.mcreator.hellstonegolem.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class HellstoneGolemHurtProcedure {
    public static void execute(Entity entity, Entity immediatesourceentity) {
        if (entity instanceof Mob mob && immediatesourceentity instanceof LivingEntity hitter) mob.m_6710_(hitter);
    }
}
