/*
 * Charges and releases spears through the client's right button and release key, then checks what
 * the server spawns and how abilities change it. Areas covered: fans and pickup, the client's copy
 * of a thrown entity, overcharge, loyalty, cooldown, combo points shortening the charge,
 * overextend spending points or food, the overcharge curve, placeholder abilities and debug chat.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.britevio.effect.mythrowing;
import com.britevio.entity.IThrownModularItemEntity;
import com.britevio.util.IComboPointsExtended;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.AbstractArrow.Pickup;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.effect.ComboPoints;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.items.modular.impl.ModularSingleHeadedItem;
import standin.Client;

/**
 * Every spear here comes from JoinedPlayer's spear, with throw efficiency 1.5, attack 6 and
 * ability damage 4, so a plain hit on a dummy at height 0.3 deals 18.15.
 */
class ThrowTest extends JoinedPlayer {
    @Test
    void releasingAChargedThrowSpawnsTheFanWithOnlyTheMiddleOnePickable() {
        ItemStack stack = hold(InteractionHand.MAIN_HAND, spear(ItemEffect.multishot, 1, 10, "tfj:multithrow", 1, 0));
        chargeAndRelease(10);
        List<IThrownModularItemEntity> fan = thrown();
        assertEquals(3, fan.size());
        // Only the middle throw may be picked up, and it carries the held stack itself.
        assertEquals(List.of(Pickup.DISALLOWED, Pickup.ALLOWED, Pickup.DISALLOWED), fan.stream().map(e -> e.f_36705_).toList());
        assertSame(stack, fan.get(1).m_7846_());
        // A throw's inaccuracy turns each one by a fraction of a degree at random.
        assertEquals(10, Math.abs(fan.get(0).m_146908_()), 3);
        assertEquals(-fan.get(0).m_146908_(), fan.get(2).m_146908_(), 3);
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void theClientsThrownItemCarriesTheStackItDraws() {
        ItemStack stack = hold(InteractionHand.MAIN_HAND, spear());
        chargeAndRelease(10);
        tick(1);
        // Looks up the entity in the client level by the server entity's id. One tick lets the
        // spawn reach the client.
        ItemSupplier seen = (ItemSupplier) Minecraft.m_91087_().f_91073_.m_6815_(thrown().get(0).m_19879_());
        assertSame(stack.m_41720_(), seen.m_7846_().m_41720_());
    }

    @Test
    void aThrownItemHittingAMobDealsTheThrowDamage() {
        Dummy target = throwAt(spear(), 0.3);
        assertEquals(100 - 1.5f * (0.3f * 7 + 10), target.m_21223_(), 0.01);
    }

    @Test
    void anOverchargedThrowIsOneGlowingProjectileScaledOnceBySpeed() {
        hold(InteractionHand.MAIN_HAND, spear(ItemEffect.abilityOvercharge, 1, 10, ItemEffect.abilitySpeed, 0, 20, ItemEffect.multishot, 2, 10));
        chargeAndRelease(20);
        List<IThrownModularItemEntity> shot = thrown();
        // Multishot level 2 is present, yet overcharge yields a single projectile.
        assertEquals(1, shot.size());
        assertTrue(shot.get(0).m_142038_());
        assertTrue(shot.get(0).m_20068_());
        // A speed of 2.5 scaled by 1.3 and by 1.2 gives about 3.9, with the 1.2 applied only once.
        assertEquals(2.5 * 1.3 * 1.2, shot.get(0).m_20184_().m_82553_(), 0.1);
    }

    @Test
    void aLoyalItemStaysInHandAndItsThrowIsNeverPickedUp() {
        ItemStack stack = hold(InteractionHand.MAIN_HAND, spear());
        stack.m_41663_(Enchantments.f_44955_, 1);
        chargeAndRelease(10);
        assertSame(stack, player.m_21205_());
        assertEquals(Pickup.DISALLOWED, thrown().get(0).f_36705_);
    }

    @Test
    void chargedAbilitiesHaveNoCooldown() {
        ItemStack stack = hold(InteractionHand.MAIN_HAND, spear());
        stack.m_41663_(Enchantments.f_44955_, 1);
        chargeAndRelease(10);
        assertFalse(player.m_36335_().m_41519_(stack.m_41720_()));
        // Pressing again at once starts a new use, since no cooldown was set.
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        assertTrue(player.m_6117_());
    }

    @Test
    void theReleaseKeyThrowsWhileStillChargingOnBothSides() {
        hold(InteractionHand.MAIN_HAND, spear(ItemEffect.abilityCombo, 2, 0));
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        tick(10);
        // M is the release key: it throws while the right button is still held down.
        Client.key(GLFW_KEY_M, GLFW_PRESS);
        tick(1);
        assertEquals(1, thrown().size());
        assertFalse(player.m_6117_());
        assertFalse(client.m_6117_());
        assertEquals(2, ComboPoints.get(player));
        assertEquals(2, ComboPoints.get(client));
    }

    @Test
    void eachComboPointShortensTheChargeByTheComboEfficiency() {
        hold(InteractionHand.MAIN_HAND, spear(ItemEffect.abilityCombo, 1, 10));
        IComboPointsExtended.increment(player, 3);
        // With 3 points and efficiency 10, six ticks fall short, nothing is thrown and no point is
        // added.
        chargeAndRelease(6);
        assertTrue(thrown().isEmpty());
        // Seven ticks are enough, and the throw adds 1 point, so 3 become 4.
        chargeAndRelease(7);
        assertEquals(1, thrown().size());
        assertEquals(4, ComboPoints.get(player));
    }

    @Test
    void theChargeTimeNeverDropsBelowTwoTicks() {
        ItemStack stack = hold(InteractionHand.MAIN_HAND, spear(ItemEffect.abilityCombo, 1, 30));
        IComboPointsExtended.increment(player, 5);
        // Efficiency 30 with all 5 points would cut the charge further, but it is held at 2 ticks.
        assertEquals(2, mythrowing.instance.getChargeTime(player, (ItemModularHandheld) stack.m_41720_(), stack));
    }

    @Test
    void overextendSpendsTheComboPointsOnBothSidesForSixDamageEach() {
        Dummy target = throwAt(spear(ItemEffect.abilityCombo, 1, 0, ItemEffect.abilityOverextend, 1, 0), 0.3);
        // The one combo point from the throw is spent for 6 extra damage on top of 18.15.
        assertEquals(100 - 18.15f - 6, target.m_21223_(), 0.01);
        assertEquals(0, ComboPoints.get(player));
        assertEquals(0, ComboPoints.get(client));
        // The client records that 1 point was spent, and the HUD draws it as a spent point.
        assertEquals(1, IComboPointsExtended.getRecentConsumption(client));
    }

    @Test
    void overextendWithoutComboPointsEatsFood() {
        Dummy target = throwAt(spear(ItemEffect.abilityOverextend, 1, 0), 0.3);
        // With no points, the two food readings drop to 4 and 2 and the hit deals 1 extra damage.
        assertEquals(4, player.m_36324_().m_38722_());
        assertEquals(2, player.m_36324_().m_150380_());
        assertEquals(100 - 18.15f - 1, target.m_21223_(), 0.01);
    }

    @Test
    void overextendLeavesAHungryPlayersFoodAlone() {
        hold(InteractionHand.MAIN_HAND, spear(ItemEffect.abilityOverextend, 1, 0));
        player.m_36324_().m_38705_(12);
        chargeAndRelease(10);
        // Food set to 12 stays at 12, so nothing is taken from a hungry player.
        assertEquals(12, player.m_36324_().m_38702_());
        assertEquals(5, player.m_36324_().m_38722_());
    }

    @Test
    void theOverchargeCurveJoinsItsPiecesAndClampsToZero() {
        // Where the pieces of the curve join, 0.5 gives 1.0 and 1.5 gives 2.0. Below zero, -0.2
        // gives -0.4.
        assertEquals(1.0, mythrowing.getOverchargeProgress(0.5f), 1e-6);
        assertEquals(2.0, mythrowing.getOverchargeProgress(1.5f), 1e-6);
        assertEquals(-0.4, mythrowing.getOverchargeProgress(-0.2f), 1e-6);
    }

    @Test
    void placeholderAbilitiesChargeAndPerformNothing() {
        ItemStack stack = hold(InteractionHand.MAIN_HAND, modular(new ModularSingleHeadedItem(), "chargeeffect1", 1, 0));
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        assertTrue(player.m_6117_());
        assertEquals(UseAnim.BRUSH, stack.m_41720_().m_6164_(stack));
        tick(10);
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_RELEASE);
        assertTrue(thrown().isEmpty());
        assertSame(stack, player.m_21205_());
    }

    @Test
    void throwDebugTellsTheThrowerEachStep() {
        // JoinedPlayer's leave turns this off again, so later tests send no debug chat.
        IThrownModularItemEntity.throwdebug = true;
        throwAt(spear(ItemEffect.abilityCombo, 1, 0), 0.3);
        List<String> chat = player.messages.stream().map(Component::getString).toList();
        // Looks for the combo line with a gain of 1 and for a hit line that starts with 18.15.
        assertTrue(chat.contains("增加连击点：1"), chat::toString);
        assertTrue(chat.stream().anyMatch(line -> line.startsWith("命中伤害: 18.15")), chat::toString);
    }
}
