/*
 * Spawns each slash with the player as owner and checks damage, whom it hits, and its lifetime in
 * ticks. The sword slash flies 1 block a tick on x past two targets, with another player between
 * them. The radiation slash is made by PlasmaSlashEntity.create in front of ten targets packed 0.1
 * apart.
 */
package com.qualavel.etstelib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.qualavel.etstelib.content.entity.PlasmaSlashEntity;
import com.qualavel.etstelib.content.entity.SwordSlashEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** The sword slash and the radiation slash, as a script spawns them for its player. */
class SlashTest extends JoinedWorld {
    @Test
    void aSwordSlashFliesStraightHittingEachEntityOnceButPlayersAndEndsAfterItsLifetime() {
        Target near = target(3, 0, 0);
        Target far = target(6, 0, 0);
        // The second player stands at x 5, between the two targets, and must come out unhurt.
        ServerPlayer other = spawn(new ServerPlayer(Loader.server, level), 5, 0, 0);
        SwordSlashEntity slash = new SwordSlashEntity(level);
        slash.m_5602_(player);
        slash.setDamage(5);
        slash.m_20256_(new Vec3(1, 0, 0));
        spawn(slash, 0, 1, 0);
        tick(10);
        assertEquals(15F, near.m_21223_());
        assertEquals(15F, far.m_21223_());
        assertEquals(20F, other.m_21223_());
        // The hit list holds each entity once, in the order the slash reached them.
        assertEquals(List.of(near.m_19879_(), far.m_19879_()), slash.getHitIdList());
        tick(30);
        // After 10 + 30 = 40 ticks the sword slash is still present; it is gone at tick 41.
        assertFalse(slash.m_213877_());
        tick(1);
        assertTrue(slash.m_213877_());
    }

    @Test
    void aRadiationSlashDamagesUpToEightTargetsATickEachOnceThenEnds() {
        List<Target> targets = new ArrayList<>();
        // The ten targets stand at x 1.0 to 1.9, in steps of 0.1.
        for (int i = 0; i < 10; i++) targets.add(target(1 + 0.1 * i, 0, 0));
        PlasmaSlashEntity slash = PlasmaSlashEntity.create(player, 1.5F, new Vec3(1, 0, 0), false);
        slash.setDamage(4);
        level.m_7967_(slash);
        tick(1);
        // On the first tick only 8 of the ten lose 4 health, 20 to 16.
        assertEquals(8, targets.stream().filter(t -> t.m_21223_() == 16F).count());
        tick(1);
        // After the second tick all ten read 16, so the two left over were hit then and no target
        // was hit twice.
        assertTrue(targets.stream().allMatch(t -> t.m_21223_() == 16F));
        tick(4);
        assertTrue(targets.stream().allMatch(t -> t.m_21223_() == 16F));
        assertFalse(slash.m_213877_());
        tick(1);
        // The radiation slash is still present after 6 ticks and gone after 7.
        assertTrue(slash.m_213877_());
    }
}
