/*
 * Throws spears that carry one extra effect at dummies and checks what happens besides plain
 * damage: the length of the blindness, critical hits by height, percent damage on players, a
 * three-throw fan against hit immunity, ricochet reach, and recycle returning the stack.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.effect.ItemEffect;
import standin.Loader;

/** What a thrown item's hit does besides its damage, and where it goes after. */
class HitTest extends JoinedPlayer {
    /**
     * Damage of the base spear throw: 1.5 × (0.3 × 7 + 10) = 1.5 × 12.1 = 18.15.
     */
    private static final float THROW = 18.15f;

    @Test
    void inkbladeBlindsForTwentyTicksAndLevelTimesEfficiency() {
        Dummy target = throwAt(spear(EffectGuiStats.inkblade, 2, 5), 0.3);
        // 20 + 2 × 5 = 30 ticks, less the 2 ticks the effect has already run down before the
        // check.
        assertEquals(30 - 2, target.m_21124_(MobEffects.f_19610_).m_19557_());
    }

    @Test
    void aHitAtOrAboveTheEyesIsCriticalAndOneBelowIsNot() {
        Dummy low = throwAt(spear(EffectGuiStats.criticalpoint, 2, 0), -0.5);
        // Placed lower, this dummy takes the throw at or above its eyes and loses triple damage,
        // 200% more.
        assertEquals(100 - THROW * 3, low.m_21223_(), 0.01);
        // The first dummy is taken out of the level before the second throw.
        low.m_146870_();
        assertEquals(100 - THROW, throwAt(spear(EffectGuiStats.criticalpoint, 2, 0), 0.5).m_21223_(), 0.01);
    }

    @Test
    void throwDamageOnPlayersIsRaisedByItsLevelInPercent() {
        ServerPlayer target = throwAt(spear(EffectGuiStats.throwDMGAddP, 50, 0), new ServerPlayer(Loader.server, level), 0.3);
        // Level 50 raises the throw by 50%, so the player target loses 18.15 × 1.5.
        assertEquals(100 - THROW * 1.5f, target.m_21223_(), 0.01);
    }

    /** A fan of three thrown at a close target: each hit lands in full only if the one before left the target open. */
    private float fanAtCloseTarget(Object... effects) {
        Object[] all = new Object[effects.length + 6];
        // Multishot and multithrow go first so the spear throws a fan of three. The caller's
        // effects follow as more triples of effect, level and efficiency.
        System.arraycopy(new Object[]{ItemEffect.multishot, 1, 10, "tfj:multithrow", 1, 0}, 0, all, 0, 6);
        System.arraycopy(effects, 0, all, 6, effects.length);
        hold(InteractionHand.MAIN_HAND, spear(all));
        Dummy target = dummy(0, 0.3, 2, 100);
        chargeAndRelease(10);
        tick(3);
        return target.m_21223_();
    }

    @Test
    void invincibleRemoveLetsEveryThrowOfTheFanLandInFull() {
        // Each side throw deals 0.9 of the throw and the middle one deals the full throw, and all
        // three land.
        assertEquals(100 - THROW * (0.9f + 1 + 0.9f), fanAtCloseTarget(EffectGuiStats.InvincibleRemove, 1, 0), 0.01);
    }

    @Test
    void withoutInvincibleRemoveTheFanDealsNoMoreThanItsStrongestThrow() {
        assertEquals(100 - THROW, fanAtCloseTarget(), 0.01);
    }

    @Test
    void ricochetCarriesTheThrowOnToTheNextTargetInReach() {
        Dummy second = dummy(3, 0.3, 7, 100);
        Dummy far = dummy(-12, 0.3, 6, 100);
        throwAt(spear(ItemEffect.ricochet, 2, 0), 0.3);
        tick(10);
        assertEquals(100 - THROW, second.m_21223_(), 0.01);
        // The dummy twelve blocks from the first target lies beyond plain ricochet's reach.
        assertEquals(100, far.m_21223_());
    }

    @Test
    void unlimitedRicochetTwoReachesTargetsSixteenBlocksAway() {
        Dummy far = dummy(-12, 0.3, 6, 100);
        throwAt(spear(ItemEffect.ricochet, 1, 0, EffectGuiStats.ricochetunlimitedII, 1, 0), 0.3);
        tick(10);
        assertEquals(100 - THROW, far.m_21223_(), 0.01);
    }

    @Test
    void recycleBringsTheItemBackToItsThrowersInventoryAfterAHit() {
        ItemStack stack = spear(EffectGuiStats.recycle, 1, 0);
        throwAt(stack, 0.3);
        tick(10);
        assertTrue(thrown().isEmpty());
        assertSame(stack, player.m_150109_().m_8020_(0));
    }
}
