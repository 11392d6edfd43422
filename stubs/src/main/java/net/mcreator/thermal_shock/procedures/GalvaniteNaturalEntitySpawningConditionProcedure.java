// Stand-in for Thermal Shock's GalvaniteNaturalEntitySpawningConditionProcedure: a Galvanite spawns naturally only in a
// thunderstorm, under the open sky.
package net.mcreator.thermal_shock.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class GalvaniteNaturalEntitySpawningConditionProcedure {
    public static boolean execute(LevelAccessor world, double x, double y, double z) {
        return world instanceof Level level && level.m_46470_() && world.m_46861_(BlockPos.m_274561_(x, y, z));
    }
}
