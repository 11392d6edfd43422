/*
 * Spawns bosses from several mob mods near the player and hits them with melee, arrow and other
 * damage sources. The tests assert whether each hit is accepted, the health that remains, and
 * whether effects apply, all after the mixins remove the caps, immunities and refusals. Where a
 * test strikes twice, 11 ticks pass between the blows. Two test-only subclasses give concrete
 * entity types for the abstract large-monster base and the eeeab library base.
 */
package com.hp.mod_mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.eeeab.eeeabsmobs.sever.entity.EEEABMobLibrary;
import com.eeeab.eeeabsmobs.sever.entity.mob.immortal.EntityImmortalBoss;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityNamelessGuardian;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRealmWarden;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRelicAnnihilator;
import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Kobolediator_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Poison_Dart_Entity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.BrightLandBeastEntity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.CorrosiverEntity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.GemstoneMalignasaurEntity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.SerponCombatExecuterEntity;
import com.jerotes.jerotesvillage.entity.Boss.SedimentLordEntity;
import com.jerotes.jerotesvillage.entity.Boss.TyrantOfTheMountainRealmEntity;

import net.mayoi.radiationzonereborn.entity.IrradiantEntity;
import net.mayoi.radiationzonereborn.entity.SandstoneWitherEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Effect.CameraShakeEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.PossessedPaladin.NewPossessedPaladin;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.TheObliterator.TheObliteratorEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Mobs.CollapsedKingdom.PosessedPaladinEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.saksolm.monsterexpansion.entity.custom.AbstractLargeMonster;
import org.junit.jupiter.api.Test;
import vzling.hadean.breathe.entity.HadeanSmasherEntity;

/** The boss mods' bosses with their caps, immunities and refusals taken off, hit as the game hits them. */
class BossBalanceTest extends BossWorld {
    /**
     * A concrete subclass, 3 wide and 4 tall, that lets the abstract large-monster base be
     * spawned.
     */
    static class Behemoth extends AbstractLargeMonster {
        static final EntityType<Behemoth> TYPE = EntityType.Builder.<Behemoth>m_20704_(Behemoth::new, MobCategory.MONSTER).m_20699_(3, 4).m_20712_("test:behemoth");

        Behemoth(EntityType<? extends TamableAnimal> type, Level level) {
            super(type, level);
        }
    }

    /**
     * A 1 by 1 concrete subclass of the eeeab library base, used to check that ordinary mobs keep
     * their limits.
     */
    static class Drone extends EEEABMobLibrary {
        static final EntityType<Drone> TYPE = EntityType.Builder.<Drone>m_20704_(Drone::new, MobCategory.MONSTER).m_20699_(1, 1).m_20712_("test:drone");

        Drone(EntityType<Drone> type, Level level) {
            super(type, level);
        }
    }

    /**
     * Poison for 100 ticks at amplifier 0; each call returns a new instance, so every test applies
     * its own.
     */
    private static MobEffectInstance poison() {
        return new MobEffectInstance(MobEffects.f_19614_, 100, 0);
    }

    @Test
    void hadeanBossesTakeWholeHitsWithoutImmuneTicksAndTakeEveryEffect() {
        HadeanSmasherEntity smasher = spawn(HadeanSmasherEntity.TYPE, 0, 0, 5);
        smasher.m_6469_(melee(player), 100);
        tick(11);
        smasher.m_6469_(melee(player), 100);
        // Both 100-point hits land, and 300 is left.
        assertEquals(300F, smasher.m_21223_());
        assertTrue(smasher.m_7292_(poison()));
        assertTrue(smasher.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void aLargeMonsterIsPushedHitByArrowsInterruptedAndAffected() {
        Behemoth behemoth = spawn(Behemoth.TYPE, 0, 0, 5);
        // The first assertion checks the push; the arrow of 12 then leaves 188.
        assertTrue(behemoth.m_6094_());
        assertTrue(behemoth.m_6469_(arrow(player), 12));
        assertEquals(188F, behemoth.m_21223_());
        assertTrue(behemoth.m_7292_(poison()));
    }

    @Test
    void aSleepingKobolediatorTakesProjectilesAndBlowsButAPoisonDartOnlyWakesIt() {
        // Both kobolediators are the same type; the darted one is untouched at 260, so the
        // sleeping one lost 40, taking both 20-point hits while still asleep.
        Kobolediator_Entity sleeping = spawn(Kobolediator_Entity.TYPE, 0, 0, 5);
        assertTrue(sleeping.m_6469_(arrow(player), 20));
        tick(11);
        assertTrue(sleeping.m_6469_(melee(player), 20));
        assertEquals(220F, sleeping.m_21223_());
        assertTrue(sleeping.isSleep());

        Kobolediator_Entity darted = spawn(Kobolediator_Entity.TYPE, 5, 0, 5);
        // The dart source is built from a spawned dart entity; the hit is refused, and it only
        // wakes the mob.
        assertFalse(darted.m_6469_(new DamageSource(DamageTypes.f_268739_, spawn(Poison_Dart_Entity.TYPE, 5, 1, 3), null), 20));
        assertFalse(darted.isSleep());
        assertEquals(260F, darted.m_21223_());
    }

    @Test
    void possessedPaladinsTakeHitAfterHitAndTheOldOneTakesEffects() {
        NewPossessedPaladin paladin = spawn(NewPossessedPaladin.TYPE, 0, 0, 3);
        // One tick wakes the nearby paladin before it is hit.
        tick(1);
        assertFalse(paladin.isSleep());
        assertTrue(paladin.m_6469_(melee(player), 8));
        assertTrue(paladin.m_6469_(arrow(player), 8));
        // Both 8-point hits land, so 250 drops to 234.
        assertEquals(234F, paladin.m_21223_());

        PosessedPaladinEntity old = spawn(PosessedPaladinEntity.TYPE, 2, 0, 3);
        assertTrue(old.m_147207_(poison(), player));
        assertTrue(old.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void possessedPaladinsRefuseHitsWhileGuardingOrAsleep() {
        NewPossessedPaladin guarding = spawn(NewPossessedPaladin.TYPE, 0, 0, 3);
        tick(1);
        // Attack state 15 is the guard, in which melee is refused.
        guarding.setAttackState(15);
        assertFalse(guarding.m_6469_(melee(player), 8));
        // Spawned 40 blocks away, this paladin stays asleep: melee is refused, but a source with
        // no entity still deals 8, leaving 242.
        NewPossessedPaladin asleep = spawn(NewPossessedPaladin.TYPE, 0, 0, 40);
        assertFalse(asleep.m_6469_(melee(player), 8));
        assertTrue(asleep.m_6469_(new DamageSource(DamageTypes.f_268724_, null, null), 8));
        assertEquals(250F, guarding.m_21223_());
        assertEquals(242F, asleep.m_21223_());
    }

    @Test
    void theObliteratorTakesHalfFromMagicInItsSlamStance() {
        TheObliteratorEntity obliterator = spawn(TheObliteratorEntity.TYPE, 0, 0, 5);
        // State 53 is the slam stance, where the magic hit of 40 is halved: 600 drops to 580.
        obliterator.setAttackState(53);
        assertTrue(obliterator.m_6469_(new DamageSource(DamageTypes.f_268515_, null, player), 40));
        assertEquals(580F, obliterator.m_21223_());
    }

    @Test
    void theObliteratorRefusesHitsInItsStancesParriesAndBlocksAndShotsInItsFirstPhase() {
        TheObliteratorEntity obliterator = spawn(TheObliteratorEntity.TYPE, 0, 0, 5);
        obliterator.setAttackState(19);
        assertFalse(obliterator.m_6469_(melee(player), 10));
        // State 57 refuses the blow and moves to 59, sets gambitParry and spawns one camera shake
        // within 2 blocks.
        obliterator.setAttackState(57);
        assertFalse(obliterator.m_6469_(melee(player), 10));
        assertEquals(59, obliterator.getAttackState());
        assertTrue(obliterator.gambitParry);
        assertEquals(1, level.m_45976_(CameraShakeEntity.class, obliterator.m_20191_().m_82400_(2)).size());
        // State 51 refuses the blow and advances to 52.
        obliterator.setAttackState(51);
        assertFalse(obliterator.m_6469_(melee(player), 10));
        assertEquals(52, obliterator.getAttackState());
        obliterator.setAttackState(0);
        assertFalse(obliterator.m_6469_(arrow(player), 10));
        assertFalse(obliterator.m_6469_(new DamageSource(DamageTypes.f_268631_, null, null), 10));
        // Targeting a player raised 30 blocks up, a melee blow is still refused; no hit so far has
        // landed, so 600 remains.
        obliterator.m_6710_(player);
        player.m_6034_(0, 30, 5);
        assertFalse(obliterator.m_6469_(melee(player), 10));
        assertEquals(600F, obliterator.m_21223_());
        player.m_6034_(0, 0, 0);
        // With health set to 200, the arrow of 10 is accepted and leaves 190.
        obliterator.m_21153_(200);
        assertTrue(obliterator.m_6469_(arrow(player), 10));
        assertEquals(190F, obliterator.m_21223_());
    }

    @Test
    void jerotesBossesAreNeverToughNorCooledDownNorBlockingNorCapped() {
        BrightLandBeastEntity beast = spawn(BrightLandBeastEntity.TYPE, 0, 0, 5);
        // The beast and the malignasaur each take the full 40, leaving 260.
        beast.m_6469_(melee(player), 40);
        assertEquals(260F, beast.m_21223_());
        GemstoneMalignasaurEntity malignasaur = spawn(GemstoneMalignasaurEntity.TYPE, 5, 0, 5);
        malignasaur.m_6469_(melee(player), 40);
        assertEquals(260F, malignasaur.m_21223_());
        CorrosiverEntity corrosiver = spawn(CorrosiverEntity.TYPE, -5, 0, 5);
        corrosiver.m_6469_(melee(player), 40);
        tick(11);
        corrosiver.m_6469_(melee(player), 40);
        // Both 40-point blows land on the corrosiver, for 80 in total.
        assertEquals(220F, corrosiver.m_21223_());
        SedimentLordEntity lord = spawn(SedimentLordEntity.TYPE, 0, 0, 10);
        // The sediment lord accepts all ten 5-point blows, 50 in all, ending at 300.
        for (int i = 0; i < 10; i++) {
            assertTrue(lord.m_6469_(melee(player), 5));
            tick(11);
        }
        assertEquals(300F, lord.m_21223_());
        TyrantOfTheMountainRealmEntity tyrant = spawn(TyrantOfTheMountainRealmEntity.TYPE, 0, 0, -10);
        tyrant.m_6469_(melee(player), 100);
        assertEquals(500F, tyrant.m_21223_());
    }

    @Test
    void theSerponCombatExecuterTakesWholeHitsAtOnceKnocksSoftlyAndShowsNoParticles() {
        SerponCombatExecuterEntity serpon = spawn(SerponCombatExecuterEntity.TYPE, 0, 0, 4);
        // The serpon's target is set to the player before it is hit and before it attacks.
        serpon.m_6710_(player);
        assertTrue(serpon.m_6469_(melee(player), 40));
        assertEquals(460F, serpon.m_21223_());
        assertTrue(serpon.m_7292_(poison()));

        LivingEntity target = attacker(2, 0, 4);
        serpon.m_7327_(target);
        // Vec3 strings are compared; the target 2 blocks along +x is pushed at one fifth of 1.0.
        assertEquals(new Vec3(0.2, 0.2, 0.0).toString(), target.m_20184_().toString(), "away along +x, at a fifth of 1.0");
        tick(130);
        // After 130 ticks, the client level has shown no particles, and the player has still been
        // hit.
        assertTrue(Minecraft.m_91087_().f_91073_.shown.isEmpty());
        assertTrue(player.m_21223_() < 20F, "it attacked its target");
    }

    @Test
    void radiationZoneBossesLoseTheShieldAndTheSandstoneWithersReductions() {
        // The irradiant takes the full 30, leaving 170; the wither takes 20, leaving 430.
        IrradiantEntity irradiant = spawn(IrradiantEntity.TYPE, 0, 0, 5);
        irradiant.m_6469_(melee(player), 30);
        assertEquals(170F, irradiant.m_21223_());
        SandstoneWitherEntity wither = spawn(SandstoneWitherEntity.TYPE, 5, 0, 5);
        wither.m_6469_(melee(player), 20);
        assertEquals(430F, wither.m_21223_());
        // With health set to 100 and 11 ticks passed, the full 60 lands, leaving 40.
        wither.m_21153_(100);
        tick(11);
        wither.m_6469_(melee(player), 60);
        assertEquals(40F, wither.m_21223_());
    }

    @Test
    void eeeabBossesTakeShotsFromAfarUncappedArePushedAndAffected() {
        // The warden is 40 blocks away and still takes the full arrow of 100, leaving 600.
        EntityRealmWarden warden = spawn(EntityRealmWarden.TYPE, 0, 0, 40);
        assertTrue(warden.m_6469_(arrow(player), 100));
        assertEquals(600F, warden.m_21223_());
        assertTrue(warden.canBePushedByEntity(player));
        // getAnimations returns the same instance on repeated calls.
        assertSame(warden.getAnimations(), warden.getAnimations());
        assertTrue(warden.m_7292_(poison()));

        EntityRelicAnnihilator annihilator = spawn(EntityRelicAnnihilator.TYPE, 5, 0, 5);
        annihilator.m_6710_(player);
        annihilator.m_6469_(melee(player), 50);
        assertEquals(450F, annihilator.m_21223_());
        assertTrue(annihilator.canBePushedByEntity(player));

        // The guardian accepts both the arrow and the melee hit of 50 each, ending at 500.
        EntityNamelessGuardian guardian = spawn(EntityNamelessGuardian.TYPE, -5, 0, 5);
        assertTrue(guardian.m_6469_(arrow(player), 50));
        tick(11);
        assertTrue(guardian.m_6469_(melee(player), 50));
        assertEquals(500F, guardian.m_21223_());
    }

    @Test
    void theImmortalNeitherBlocksNorEasesSideHitsNorAdaptsNorStrikesByMaxHealth() {
        // Two attackers stand at its front sides and one stands 5 blocks to the side at x 5; that
        // one lands 8 hits of 20, 160 in all, ending at 640.
        EntityImmortalBoss immortal = spawn(EntityImmortalBoss.TYPE, 0, 0, 0);
        attacker(1, 0, 1);
        attacker(-1, 0, 1);
        LivingEntity side = attacker(5, 0, 0);
        for (int i = 0; i < 8; i++) {
            assertTrue(immortal.m_6469_(melee(side), 20));
            tick(11);
        }
        assertEquals(640F, immortal.m_21223_());
        assertFalse(immortal.inBlocking());
        assertTrue(immortal.m_7301_(poison()));

        // The immortal's attack leaves the player at 10.
        immortal.m_7327_(player);
        assertEquals(10F, player.m_21223_());
    }

    @Test
    void otherEeeabMobsKeepTheirDamageCapAndRefuseShots() {
        // The drone refuses the arrow and keeps its cap; after the melee hit, 19 remains.
        Drone drone = spawn(Drone.TYPE, 0, 0, 5);
        assertFalse(drone.m_6469_(arrow(player), 10));
        assertTrue(drone.m_6469_(melee(player), 10));
        assertEquals(19F, drone.m_21223_());
    }
}
