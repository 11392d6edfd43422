/*
 * Each client tick, turns off the cinematic camera state once nothing that would justify it
 * remains. It acts only in the END phase, only when f_91073_ and f_91074_ are present and the
 * f_92062_ flag on f_91066_ is set, and only when the camera implements CameraInject and reports
 * cinematic. It then looks for an InfernalDragonEntity or UnderworldKnightEntity whose isCinematic
 * is true, or for an underworld arena door playing its opening animation near f_91074_. Only if
 * none is found does it clear the flag and zero CameraRenderer.viewBobCancel.
 */
package com.hp.mod_mixin.bossrise.client;

import com.hp.mod_mixin.ModMixin;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.unusual.block_factorys_bosses.block.HugeDoorBlock;
import net.unusual.block_factorys_bosses.block.entity.HugeDoorBlockEntity;
import net.unusual.block_factorys_bosses.client.CameraInject;
import net.unusual.block_factorys_bosses.client.camera.renderer.CameraRenderer;
import net.unusual.block_factorys_bosses.entity.boss.dragon.boss.InfernalDragonEntity;
import net.unusual.block_factorys_bosses.entity.boss.knight.UnderworldKnightEntity;
import net.unusual.block_factorys_bosses.init.BossesRiseBlocks;

@Mod.EventBusSubscriber(modid = ModMixin.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CinematicGuiRecovery {
    private CinematicGuiRecovery() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both phases, so filtering to END runs the check once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || !minecraft.f_91066_.f_92062_) return;

        Camera camera = minecraft.f_91063_.m_109153_();
        if (!(camera instanceof CameraInject cameraInject) || !cameraInject.isCinematic()) return;

        // The || chain short-circuits: the dragon query runs first, and the 256-position door scan
        // runs only when neither boss query matched. Both entity queries use the region that
        // m_82400_(1024.0) builds from the m_20191_ of f_91074_, with isCinematic as the filter.
        boolean hasActiveBoss = !minecraft.f_91073_.m_6443_(InfernalDragonEntity.class,
                minecraft.f_91074_.m_20191_().m_82400_(1024.0), InfernalDragonEntity::isCinematic).isEmpty()
                || !minecraft.f_91073_.m_6443_(UnderworldKnightEntity.class,
                minecraft.f_91074_.m_20191_().m_82400_(1024.0), UnderworldKnightEntity::isCinematic).isEmpty()
                || hasActiveDoor(minecraft);
        if (hasActiveBoss) return;

        // Both resets happen together, so the camera leaves cinematic mode with viewBobCancel back
        // at 0.
        cameraInject.setCinematic(false);
        CameraRenderer.viewBobCancel = 0;
    }

    /**
     * Scans a 16 by 16 square of positions at one height and returns true on the first door whose
     * root block entity is playing its opening animation. Repeating the null checks keeps the
     * method usable without the guard in onClientTick.
     */
    private static boolean hasActiveDoor(Minecraft minecraft) {
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) return false;

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        int centerX = Mth.m_14107_(minecraft.f_91074_.m_20185_());
        // The scan height is one above the m_14107_ value of the m_20186_ of f_91074_.
        int centerY = Mth.m_14107_(minecraft.f_91074_.m_20186_()) + 1;
        int centerZ = Mth.m_14107_(minecraft.f_91074_.m_20189_());

        // The bounds are half-open: with centerX 100 the loop covers x 92 through 107, which is 16
        // columns, and z works the same way.
        for (int x = centerX - 8; x < centerX + 8; ++x) {
            for (int z = centerZ - 8; z < centerZ + 8; ++z) {
                mutablePos.m_122178_(x, centerY, z);
                BlockState blockState = minecraft.f_91073_.m_8055_(mutablePos);
                if (!blockState.m_60713_(BossesRiseBlocks.UNDERWORLD_ARENA_DOOR.get())) continue;

                // A door spans several positions, so each hit is resolved to its root through
                // findRootBlockPos. A null root is skipped, and several hits on the same door
                // resolve to the same root.
                BlockPos rootPos = HugeDoorBlock.findRootBlockPos(minecraft.f_91073_, blockState, mutablePos);
                if (rootPos == null) continue;

                BlockEntity blockEntity = minecraft.f_91073_.m_7702_(rootPos);
                if (blockEntity instanceof HugeDoorBlockEntity hugeDoorBlockEntity
                        && hugeDoorBlockEntity.isPlayingOpeningAnimation()) {
                    return true;
                }
            }
        }

        return false;
    }
}
