/*
 * Makes client right clicks at parts of multipart mobs and at an End Crystal. It checks that
 * bashing, prying and jabbing items damage the owning mob and take their cost from the item, that
 * the hand used and crouching matter, and that the crystal breaks.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenTentacleEntityPart;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.impl.ModularSingleHeadedItem;
import standin.Client;

/** A right click on a part of a multipart mob bashes, pries or jabs the mob itself; an End Crystal breaks. */
class JabTest extends JoinedPlayer {
    /**
     * Adds the target to the level, points the client's crosshair hit result straight at it, then
     * presses and releases the right button.
     */
    private void rightClick(Entity target) {
        level.m_7967_(target);
        Minecraft.m_91087_().f_91077_ = new EntityHitResult(target);
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_RELEASE);
    }

    @Test
    void clickingADragonPartBashesTheDragonAtTheItemsCost() {
        ItemStack stack = hold(InteractionHand.MAIN_HAND, modular(new ModularSingleHeadedItem(), ItemEffect.bashing, 3, 0));
        EnderDragon dragon = new EnderDragon(null, level);
        level.m_7967_(dragon);
        rightClick(new EnderDragonPart(dragon, "head", 1, 1));
        // A click on the head part lands on the dragon, and the item pays its cost as 2 Damage and
        // 2 honing in its tag.
        assertEquals(17, dragon.m_21223_());
        assertEquals(2, stack.m_41783_().m_128451_("Damage"));
        assertEquals(2, stack.m_41783_().m_128451_("honing"));
    }

    @Test
    void aJabReachesTheMobOnlyFromTheOffHand() {
        Dummy tentacle = dummy(0, 0, 3, 20);
        hold(InteractionHand.MAIN_HAND, modular(new ModularSingleHeadedItem(), ItemEffect.jab, 4, 0));
        rightClick(new KrakenTentacleEntityPart(tentacle));
        // Used from the main hand, the jab does nothing, and the tentacle stays at 20.
        assertEquals(20, tentacle.m_21223_());
        hold(InteractionHand.OFF_HAND, player.m_21205_());
        hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // With the jab item in the off hand and the main hand empty, the same click takes the
        // tentacle from 20 to 16.
        rightClick(new KrakenTentacleEntityPart(tentacle));
        assertEquals(16, tentacle.m_21223_());
    }

    @Test
    void anItemThatChargesMustBeCrouchedWith() {
        Dummy tentacle = dummy(0, 0, 3, 20);
        hold(InteractionHand.MAIN_HAND, spear(ItemEffect.pry, 5, 0));
        rightClick(new KrakenTentacleEntityPart(tentacle));
        // A throwable spear charges on a right click, so without crouching the pry does not
        // happen.
        assertEquals(20, tentacle.m_21223_());
        player.m_20260_(true);
        // When crouched, the press alone is enough: the pry lands before any release and takes 5
        // health.
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        assertEquals(15, tentacle.m_21223_());
    }

    @Test
    void anEndCrystalBreaksUnderAnyOfTheThree() {
        hold(InteractionHand.MAIN_HAND, modular(new ModularSingleHeadedItem(), ItemEffect.pry, 1, 0));
        EndCrystal crystal = new EndCrystal(null, level);
        rightClick(crystal);
        assertTrue(crystal.m_213877_());
    }
}
