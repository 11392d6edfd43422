/*
 * Checks that the patched bosses take hits as the game deals them. Each test spawns a fresh
 * entity, deals hits through the hit helper, and reads back the synced flags, health, target and
 * phase. There are two kinds of damage source: one caused by the test's player, and one with no
 * entity at all. That difference is what separates the golem's 0.8 rule from a player's half hit.
 * The golem and the thunderclouds start at 20 health, as their assertions show.
 */
package com.calravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mayoi.radiationzonereborn.entity.WastelandsTyrantEntity;
import net.mcreator.hellstonegolem.entity.HellstoneGolemEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.pasterdream.entity.HighvoltageThundercloudEntity;
import net.pasterdream.entity.ThundercloudEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** The patched bosses take hits as the game deals them: through their hurt and, at 0 health, their death. */
class BossesTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        // Loader.start runs before each test, and a new player is made and added to the level each
        // time, so targets, positions and advancements set by one test do not carry into the next.
        Loader.start();
        level = Loader.server.m_129783_();
        player = new ServerPlayer(Loader.server, level);
        level.m_7967_(player);
    }

    /**
     * Adds the entity to the level and hands back the same instance, so a test can create, place
     * and keep it in one expression.
     */
    private <T extends LivingEntity> T spawn(T entity) {
        level.m_7967_(entity);
        return entity;
    }

    /**
     * The player is both the direct and the causing entity, so the boss sees a player attacker:
     * the golem can turn on it and the tyrant can measure its distance.
     */
    private DamageSource byPlayer() {
        return new DamageSource(DamageTypes.f_268464_, player, player);
    }

    /**
     * With both entities null, a hit of this kind comes from no mob or player, which the golem
     * scales by 0.8 rather than halving.
     */
    private static DamageSource of(ResourceKey<net.minecraft.world.damagesource.DamageType> type) {
        return new DamageSource(type, null, null);
    }

    /** A new hit, past the last one's invulnerable ticks. */
    private static boolean hit(LivingEntity entity, DamageSource source, float amount) {
        // Without this reset, a second hit landing inside the window would count only beyond the
        // first, as the thundercloud test relies on, and the health assertions would read the
        // wrong value.
        entity.f_19802_ = 0;
        return entity.m_6469_(source, amount);
    }

    @Test
    void theHellstoneGolemTakesHalfAPlayersHitAndTurnsOnHim() {
        HellstoneGolemEntity golem = spawn(HellstoneGolemEntity.TYPE.m_20615_(level));
        // Half of 8 is 4, so health falls from 20 to 16.
        assertTrue(hit(golem, byPlayer(), 8));
        assertEquals(16, golem.m_21223_());
        assertSame(player, golem.m_5448_());
    }

    @Test
    void theHellstoneGolemsImmunitiesStillRunItsProcedure() {
        HellstoneGolemEntity golem = spawn(HellstoneGolemEntity.TYPE.m_20615_(level));
        // The first source, hellstone_golem:malevolent_burn, carries the player; the second has no
        // entity. Both are refused, so health stays 20, yet the player becomes the target, which
        // only the first source could set.
        assertFalse(hit(golem, new DamageSource(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("hellstone_golem:malevolent_burn")), player, player), 5));
        assertFalse(hit(golem, of(DamageTypes.f_268722_), 5));
        assertEquals(20, golem.m_21223_());
        assertSame(player, golem.m_5448_(), "the procedure runs before the immunity");
        // 5 times 0.8 is 4, so 20 becomes 16.
        assertTrue(hit(golem, of(DamageTypes.f_268515_), 5));
        assertEquals(16, golem.m_21223_(), "a hit from no mob or player takes 0.8");
        // With DATA_InSleep set, a player's hit is refused outright, but 16 minus 5 times 0.8
        // leaves 12.
        golem.m_20088_().m_135381_(HellstoneGolemEntity.DATA_InSleep, true);
        assertFalse(hit(golem, byPlayer(), 8));
        assertTrue(hit(golem, of(DamageTypes.f_286979_), 5));
        assertEquals(12, golem.m_21223_(), "a kill command still reaches a sleeping golem");
    }

    private WastelandsTyrantEntity tyrant() {
        return spawn(WastelandsTyrantEntity.TYPE.m_20615_(level));
    }

    private static int phase(WastelandsTyrantEntity tyrant) {
        return tyrant.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_phase);
    }

    @Test
    void aLethalHitInPhaseOneMovesTheWastelandsTyrantToPhaseTwoAtOneHealth() {
        WastelandsTyrantEntity tyrant = tyrant();
        // A 1000 hit would be lethal; instead the tyrant stays at 1 health in phase 2 with
        // DATA_in_phase set, and refuses hits while that flag holds.
        assertTrue(hit(tyrant, byPlayer(), 1000));
        assertEquals(2, phase(tyrant));
        assertTrue(tyrant.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_phase));
        assertEquals(1, tyrant.m_21223_());
        assertFalse(hit(tyrant, byPlayer(), 1000), "nothing hurts it between phases");
    }

    @Test
    void phaseTwosDeathGrantsTheKillerTheAdvancementAndPhaseThreeDiesOnlyOutOfItsTransition() {
        WastelandsTyrantEntity tyrant = tyrant();
        // Starting in phase 2, the lethal hit ends that phase: the tyrant moves to phase 3 at 1
        // health, and the player, as killer, has kill_wastelands_tyrant done.
        tyrant.m_20088_().m_135381_(WastelandsTyrantEntity.DATA_phase, 2);
        assertTrue(hit(tyrant, byPlayer(), 1000));
        assertEquals(3, phase(tyrant));
        assertEquals(1, tyrant.m_21223_());
        var advancement = Loader.server.m_129889_().m_136041_(new ResourceLocation("radiation_zone_reborn", "kill_wastelands_tyrant"));
        assertTrue(player.m_8960_().m_135996_(advancement).m_8193_());
        // Calling m_6667_ directly still leaves 1 health while DATA_in_phase is set; once the flag
        // is cleared, a lethal hit leaves the tyrant no longer alive.
        tyrant.m_6667_(byPlayer());
        assertEquals(1, tyrant.m_21223_(), "no death during the transition to phase three");
        tyrant.m_20088_().m_135381_(WastelandsTyrantEntity.DATA_in_phase, false);
        assertTrue(hit(tyrant, byPlayer(), 1000));
        assertFalse(tyrant.m_6084_());
    }

    @Test
    void theWastelandsTyrantWakesAtItsFirstHitAndIgnoresFallAndDrowning() {
        WastelandsTyrantEntity tyrant = tyrant();
        float health = tyrant.m_21223_();
        // The first hit on a sleeping tyrant only clears DATA_sleep and is refused; hits stay
        // refused until DATA_in_sleep_getup is cleared.
        tyrant.m_20088_().m_135381_(WastelandsTyrantEntity.DATA_sleep, true);
        assertFalse(hit(tyrant, byPlayer(), 5));
        assertFalse(tyrant.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_sleep));
        assertFalse(hit(tyrant, byPlayer(), 5), "still getting up");
        tyrant.m_20088_().m_135381_(WastelandsTyrantEntity.DATA_in_sleep_getup, false);
        // These two entity-less damage types are refused, so health is unchanged until a player's
        // 5 takes exactly 5.
        assertFalse(hit(tyrant, of(DamageTypes.f_268671_), 5));
        assertFalse(hit(tyrant, of(DamageTypes.f_268722_), 5));
        assertEquals(health, tyrant.m_21223_());
        assertTrue(hit(tyrant, byPlayer(), 5));
        assertEquals(health - 5, tyrant.m_21223_());
    }

    @Test
    void inPhaseOneTheTyrantDodgesOneHitByAnEntityAndNoMoreWhileJumpingBack() {
        WastelandsTyrantEntity tyrant = tyrant();
        // The loop records health before each 1-damage hit, so once DATA_in_jumpback turns on,
        // health still equals the value from before the dodging hit. The 200 cap keeps the loop
        // finite if the dodge never comes; the following assertion then fails.
        tyrant.m_20088_().m_135381_(WastelandsTyrantEntity.DATA_can_jumpback, true);
        float health = tyrant.m_21223_();
        int hits = 0;
        while (!tyrant.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_jumpback) && hits < 200) {
            health = tyrant.m_21223_();
            hits++;
            hit(tyrant, byPlayer(), 1);
        }
        assertTrue(tyrant.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_jumpback));
        assertEquals(health, tyrant.m_21223_(), "the dodged hit does no damage");
        // A further hit during the jump back lands, so only one hit is dodged.
        assertTrue(hit(tyrant, byPlayer(), 1));
    }

    @Test
    void inPhaseTwoTheTyrantIgnoresFireAndAttackersMoreThanTwentyBlocksAway() {
        WastelandsTyrantEntity tyrant = tyrant();
        tyrant.m_20088_().m_135381_(WastelandsTyrantEntity.DATA_phase, 2);
        assertFalse(hit(tyrant, of(DamageTypes.f_268468_), 5));
        // (15, 0, 15) lies about 21.2 blocks from the origin and is refused; (10, 0, 10) lies
        // about 14.1 blocks away and lands.
        player.m_146884_(new Vec3(15, 0, 15));
        assertFalse(hit(tyrant, byPlayer(), 5));
        player.m_146884_(new Vec3(10, 0, 10));
        assertTrue(hit(tyrant, byPlayer(), 5));
    }

    @Test
    void thunderCloudsTakeHitsAsAnyMonsterDoes() {
        // These hits call m_6469_ without the reset, so the second lands inside the invulnerable
        // ticks. The first does 4, the 6 counts only its 2 beyond that, and 20 - 4 - 2 = 14.
        for (LivingEntity cloud : new LivingEntity[] {ThundercloudEntity.TYPE.m_20615_(level), HighvoltageThundercloudEntity.TYPE.m_20615_(level)}) {
            spawn(cloud);
            assertTrue(cloud.m_6469_(byPlayer(), 4));
            assertTrue(cloud.m_6469_(byPlayer(), 6), "a harder hit within the invulnerable ticks counts beyond the last");
            assertEquals(14, cloud.m_21223_());
        }
    }
}
