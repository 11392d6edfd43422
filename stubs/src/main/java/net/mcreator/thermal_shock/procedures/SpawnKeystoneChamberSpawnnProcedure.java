// Stand-in for Thermal Shock's SpawnKeystoneChamberSpawnnProcedure: a keystone chamber is placed, then every player is told where.
package net.mcreator.thermal_shock.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelAccessor;
import standin.Loader;

public class SpawnKeystoneChamberSpawnnProcedure {
    private static BlockPos chamber;

    public static void execute(LevelAccessor world, double x, double y, double z) {
        chamber = BlockPos.m_274561_(x, y, z);
        Runnable tell = () -> {
            if (world instanceof ServerLevel) {
                for (ServerPlayer player : Loader.server.m_6846_().m_11314_()) {
                    player.m_213846_(Component.m_237113_("A keystone chamber lies at " + chamber));
                }
            }
        };
        tell.run();
    }
}
