/*
 * Checks mod_mixin helpers against live entities in the BossWorld level: a player-summoned
 * guardian laser and its stored addition, a guardian's own laser, the id test of
 * LegendaryMonsterTargets, and the chat report sent when a Wastelands Tyrant dies. Damage is read
 * as health lost by ender golems, which the assertions show start at 20.
 */
package com.hp.mod_mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.eeeab.eeeabsmobs.sever.entity.effect.EntityGuardianLaser;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityNamelessGuardian;
import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Internal_Animation_Monster;
import com.hp.mod_mixin.eeeab.utils.SpawnGuardianLaser;
import com.hp.mod_mixin.legendary_monsters.LegendaryMonsterTargets;

import net.mayoi.radiationzonereborn.entity.WastelandsTyrantEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.TheObliterator.TheObliteratorEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Mobs.CollapsedKingdom.PosessedPaladinEntity;
import net.minecraft.server.level.ServerPlayer;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** The public helpers other mods and scripts call, the guardian laser's damage, and the Wastelands Tyrant's debug report. */
class HelpersTest extends BossWorld {
    @Test
    void aPlayersGuardianLaserAddsItsExtraDamageToTheBeam() {
        Internal_Animation_Monster ahead = attacker(0, 0, 6);
        Internal_Animation_Monster aside = attacker(6, 0, 0);
        // The 4.0 addition is stored in the laser's persistent data under attack_addition;
        // GuardianLaserDamageAddition then applies 1.0 more to the player's laser.
        EntityGuardianLaser laser = SpawnGuardianLaser.summonAndReturn(player, 20, 4.0F);
        assertEquals(4.0F, laser.getPersistentData().m_128457_("attack_addition"));
        SpawnGuardianLaser.GuardianLaserDamageAddition(player, 1.0F);
        tick(1);
        // After one tick, the golem at z 6 has gone from 20 to 11, 9 lost, while the one at x 6 is
        // untouched; 20 ticks later, the laser is removed.
        assertEquals(11F, ahead.m_21223_());
        assertEquals(20F, aside.m_21223_());
        tick(20);
        assertTrue(laser.m_213877_());
    }

    @Test
    void aGuardiansLaserLeavesOutTheShareOfTheTargetsHealth() {
        EntityNamelessGuardian guardian = spawn(EntityNamelessGuardian.TYPE, 0, 0, 0);
        Internal_Animation_Monster ahead = attacker(0, 0, 6);
        level.m_7967_(new EntityGuardianLaser(level, guardian, 0, 0, 0, 10));
        tick(1);
        // The guardian's laser takes the golem from 20 to 15.
        assertEquals(15F, ahead.m_21223_());
    }

    @Test
    void legendaryMonsterTargetsAreTheLegendaryMonstersIds() {
        assertTrue(LegendaryMonsterTargets.contains(spawn(TheObliteratorEntity.TYPE, 0, 0, 5)));
        assertTrue(LegendaryMonsterTargets.contains(spawn(PosessedPaladinEntity.TYPE, 0, 0, 5)));
        assertFalse(LegendaryMonsterTargets.contains(spawn(KrakenEntity.TYPE, 0, 0, 5)));
        assertFalse(LegendaryMonsterTargets.contains(player));
    }

    @Test
    void theWastelandsTyrantsDeathIsReportedToPlayersWithin48() {
        ServerPlayer far = new ServerPlayer(Loader.server, level);
        // far stands 80 blocks from the tyrant at z 20, beyond 48, while the joined player is 20
        // away; one hit of 1000 kills it, and only the joined player gets the single report line,
        // with the phase state, health 0.00 and the damage type id.
        far.m_6034_(0, 0, 100);
        level.m_7967_(far);
        WastelandsTyrantEntity tyrant = spawn(WastelandsTyrantEntity.TYPE, 0, 0, 20);
        assertTrue(tyrant.m_6469_(melee(attacker(0, 0, 18)), 1000));
        assertEquals(1, player.messages.size());
        assertEquals("[mod_mixin][WastelandsTyrant] DIE_RETURN phase=1 phaseTick=0 inPhase=false inAttack=false attackTick=0 health=0.00 "
                + "source=minecraft:mob_attack", player.messages.get(0).getString());
        assertTrue(far.messages.isEmpty());
    }
}
