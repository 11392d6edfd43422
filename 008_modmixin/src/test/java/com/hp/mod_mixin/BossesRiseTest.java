/*
 * Exercises Bosses'Rise entities and the client camera in the BossWorld level: each test spawns a
 * boss on the server, drives it by direct calls and tick, and reads back health, counters or
 * client state. Health figures are traced from the damage dealt, so the waits between hits matter.
 * Tests that change client options undo them in finally blocks, because the client carries over
 * from test to test.
 */
package com.hp.mod_mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ParticleStatus;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.unusual.block_factorys_bosses.block.entity.HugeDoorBlockEntity;
import net.unusual.block_factorys_bosses.client.CameraInject;
import net.unusual.block_factorys_bosses.client.camera.renderer.CameraRenderer;
import net.unusual.block_factorys_bosses.entity.boss.dragon.boss.InfernalDragonEntity;
import net.unusual.block_factorys_bosses.entity.boss.knight.UnderworldKnightEntity;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenTentacleEntity;
import net.unusual.block_factorys_bosses.entity.projectile.CannonballEntity;
import net.unusual.block_factorys_bosses.init.BossesRiseBlocks;
import org.junit.jupiter.api.Test;

/** Bosses'Rise: the Infernal Dragon, the Underworld Knight, the Kraken, and the cinematic camera on the client. */
class BossesRiseTest extends BossWorld {
    @Test
    void theInfernalDragonRisesFromItsSpawnerAtFullHealth() {
        InfernalDragonEntity dragon = spawn(InfernalDragonEntity.TYPE, 0, 0, 10);
        dragon.onBossSpawnerSpawn();
        assertTrue(dragon.isCinematic());
        assertEquals(400F, dragon.m_21223_());
    }

    @Test
    void theUnderworldKnightNeverStacksImmunity() {
        UnderworldKnightEntity knight = spawn(UnderworldKnightEntity.TYPE, 0, 0, 5);
        knight.m_6469_(melee(player), 30);
        // The 11 ticks let the hurt cooldown from the first hit run out, so the second 30 lands in
        // full; two full hits leave 240, and the stack counter still reads 0.
        tick(11);
        knight.m_6469_(melee(player), 30);
        assertEquals(240F, knight.m_21223_());
        assertEquals(0, knight.getImmuneStacks());
    }

    @Test
    void aKrakenTakesFourfoldFromProjectilesButNotFromItsCannonballs() {
        KrakenEntity kraken = spawn(KrakenEntity.TYPE, 0, 0, 20);
        // An arrow of 5 costs 20, fourfold, so 480 remains; the 11 ticks after it clear the hurt
        // cooldown before the next hit.
        kraken.m_6469_(arrow(player), 5);
        assertEquals(480F, kraken.m_21223_());
        tick(11);
        // The same arrow source, shot by a cannonball entity, costs 25 at face value: 480 minus 25
        // is 455, where fourfold would have left 380.
        kraken.m_6469_(arrow(spawn(CannonballEntity.TYPE, 0, 2, 15)), 25);
        assertEquals(455F, kraken.m_21223_());
    }

    @Test
    void krakenTentaclesAreLookedUpOnceATickAndTwoAttackingMakeItBusy() {
        KrakenEntity kraken = spawn(KrakenEntity.TYPE, 0, 0, 20);
        KrakenTentacleEntity slam = kraken.spawnTentacleInternal("a", new Vec3(4, 0, 0), 0, KrakenTentacleEntity.TentacleType.SLAM, "rise");
        KrakenTentacleEntity grab = kraken.spawnTentacleInternal("b", new Vec3(-4, 0, 0), 0, KrakenTentacleEntity.TentacleType.GRAB, "rise");
        kraken.spawnTentacleInternal("c", new Vec3(0, 0, 4), 0, KrakenTentacleEntity.TentacleType.GRAB, "rise");
        List<KrakenTentacleEntity> first = kraken.getLoadedTentacles();
        assertEquals(3, first.size());
        // Clearing the returned list must not touch the kraken's own record, as the next count of
        // 3 shows.
        first.clear();
        slam.m_146870_();
        // The discarded tentacle still counts until a tick passes, because the lookup is refreshed
        // once a tick; onTentacleDestroyed, by contrast, drops grab at once.
        assertEquals(3, kraken.getLoadedTentacles().size());
        tick(1);
        assertEquals(2, kraken.getLoadedTentacles().size());
        kraken.onTentacleDestroyed(grab);
        assertEquals(1, kraken.getLoadedTentacles().size());

        KrakenTentacleEntity one = kraken.spawnTentacleInternal("d", new Vec3(4, 0, 0), 0, KrakenTentacleEntity.TentacleType.SLAM, "rise");
        one.setAttacking(true);
        assertFalse(kraken.allTentaclesBusy());
        // A second tentacle other than one now attacks; with two attacking, the kraken is busy
        // even after the idle e is spawned.
        kraken.getLoadedTentacles().stream().filter(t -> t != one).findFirst().orElseThrow().setAttacking(true);
        kraken.spawnTentacleInternal("e", new Vec3(0, 0, -4), 0, KrakenTentacleEntity.TentacleType.GRAB, "rise");
        assertTrue(kraken.allTentaclesBusy());
        kraken.removeOwnedTentacles();
        assertTrue(kraken.getLoadedTentacles().isEmpty());
    }

    @Test
    void theKrakensMistRisesOnceIn61ClientTicksAsTheParticleSettingAllowsAndNeverInTheHull() {
        KrakenEntity kraken = spawn(KrakenEntity.TYPE, 0, 0, 20);
        kraken.setShipPosition(new BlockPos(0, 0, 10));
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        // The first 60 ticks show nothing; the 61st brings one burst of 1 to 96 particles, none
        // inside the ship's box as the client copy of the kraken measures it.
        tick(60);
        assertTrue(client.shown.isEmpty());
        tick(1);
        int burst = client.shown.size();
        assertTrue(burst > 0 && burst <= 96, "one burst of at most 96: " + burst);
        assertTrue(client.shown.stream().noneMatch(p -> ((KrakenEntity) onClient(kraken)).isInBoatAABB(new Vec3(p.x(), p.y(), p.z()))));

        // With particles set to minimal, the next 61-tick cycle adds at least one and at most 12;
        // finally sets ALL again for later tests.
        Minecraft.m_91087_().f_91066_.m_231929_().m_231514_(ParticleStatus.MINIMAL);
        try {
            tick(61);
            assertTrue(client.shown.size() - burst <= 12);
            assertTrue(client.shown.size() > burst);
        } finally {
            Minecraft.m_91087_().f_91066_.m_231929_().m_231514_(ParticleStatus.ALL);
        }
    }

    @Test
    void aHiddenGuiLeavesTheCinematicCameraOnceNoBossOrOpeningDoorHoldsIt() {
        CameraInject camera = (CameraInject) Minecraft.m_91087_().f_91063_.m_109153_();
        // The finally block shows the GUI again and turns cinematic mode off, since the client
        // outlives the test.
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        try {
            InfernalDragonEntity dragon = spawn(InfernalDragonEntity.TYPE, 0, 0, 500);
            dragon.onBossSpawnerSpawn();
            camera.setCinematic(true);
            CameraRenderer.viewBobCancel = 7;
            // While the cinematic dragon exists, even 500 blocks away, the tick keeps the camera
            // cinematic; once it is discarded, the next tick turns it off and resets viewBobCancel
            // from 7 to 0.
            tick(1);
            assertTrue(camera.isCinematic());
            dragon.m_146870_();
            tick(1);
            assertFalse(camera.isCinematic());
            assertEquals(0, CameraRenderer.viewBobCancel);

            ClientLevel client = Minecraft.m_91087_().f_91073_;
            BlockPos root = new BlockPos(3, 1, -2);
            // Two door blocks stacked at y 1 and 2, with a block entity at the lower one; a closed
            // door does not keep the camera cinematic, and after open() it does.
            client.m_7731_(root, BossesRiseBlocks.UNDERWORLD_ARENA_DOOR.get().m_49966_(), 3);
            client.m_7731_(new BlockPos(3, 2, -2), BossesRiseBlocks.UNDERWORLD_ARENA_DOOR.get().m_49966_(), 3);
            HugeDoorBlockEntity door = new HugeDoorBlockEntity(root, BossesRiseBlocks.UNDERWORLD_ARENA_DOOR.get().m_49966_());
            client.m_151523_(door);
            camera.setCinematic(true);
            tick(1);
            assertFalse(camera.isCinematic());
            door.open();
            camera.setCinematic(true);
            tick(1);
            assertTrue(camera.isCinematic());
        } finally {
            Minecraft.m_91087_().f_91066_.f_92062_ = false;
            camera.setCinematic(false);
        }
    }
}
