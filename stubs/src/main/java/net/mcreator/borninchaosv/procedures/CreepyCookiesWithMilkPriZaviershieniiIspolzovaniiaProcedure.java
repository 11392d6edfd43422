// Stand-in for Born in Chaos' procedure run when a player finishes eating creepy cookies with milk (the parts replace it;
// the stand-in's own does nothing).
package net.mcreator.borninchaosv.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class CreepyCookiesWithMilkPriZaviershieniiIspolzovaniiaProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
    }
}
