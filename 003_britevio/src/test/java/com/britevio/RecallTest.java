/*
 * Throws a loyal spear with recycle along +z and presses R. Recall marks the thrown entity and
 * turns it back only if it is within the held item's recycle level, belongs to this player, and
 * has not already been recalled more times than the efficiency allows.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.britevio.effect.bar.EffectGuiStats;
import com.britevio.entity.IThrownModularItemEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.effect.ItemEffect;
import standin.Client;
import standin.Loader;

/** R recalls thrown items within the held item's recycle level, each while recalled no more times than its efficiency. */
class RecallTest extends JoinedPlayer {
    /** A loyal spear (kept in hand) with recycle, thrown; the throw is let fly for the ticks. */
    private IThrownModularItemEntity throwAndWait(int level, int efficiency, int ticks) {
        // Recycle's level sets the recall range and its efficiency sets the recall limit. The
        // loyalty enchantment below keeps the stack in the main hand.
        ItemStack stack = hold(InteractionHand.MAIN_HAND, spear(EffectGuiStats.recycle, level, efficiency, ItemEffect.abilitySpeed, 0, -60));
        stack.m_41663_(Enchantments.f_44955_, 1);
        chargeAndRelease(10);
        tick(ticks);
        return thrown().get(0);
    }

    private void pressR() {
        Client.key(GLFW_KEY_R, GLFW_PRESS);
        // R is held for one tick so that a game tick sees the press before the release.
        tick(1);
        Client.key(GLFW_KEY_R, GLFW_RELEASE);
    }

    @Test
    void rPullsAThrownItemInRangeBackToThePlayerWhoCatchesIt() {
        IThrownModularItemEntity item = throwAndWait(8, 0, 3);
        Vec3 away = item.m_20182_();
        pressR();
        assertEquals(1, item.tfj$getNeedRecycle());
        // The item was thrown along +z, so a negative z velocity means it is coming back.
        assertTrue(item.m_20184_().f_82481_ < 0, () -> "heads back from " + away + ": " + item.m_20184_());
        tick(10);
        assertTrue(item.m_213877_());
    }

    @Test
    void anItemBeyondTheRecycleLevelIsLeftAlone() {
        // Six ticks of flight carry the item beyond the 2 blocks of recycle level 2.
        IThrownModularItemEntity item = throwAndWait(2, 0, 6);
        pressR();
        assertEquals(0, item.tfj$getNeedRecycle());
        assertTrue(item.m_20184_().f_82481_ > 0);
    }

    @Test
    void anotherPlayersThrownItemIsLeftAlone() {
        IThrownModularItemEntity own = throwAndWait(8, 0, 3);
        IThrownModularItemEntity others = new IThrownModularItemEntity(level, new ServerPlayer(Loader.server, level), spear());
        others.m_6034_(0, 1, 3);
        level.m_7967_(others);
        pressR();
        assertEquals(1, own.tfj$getNeedRecycle());
        assertEquals(0, others.tfj$getNeedRecycle());
    }

    @Test
    void anItemRecalledMoreTimesThanTheEfficiencyIsLeftAlone() {
        IThrownModularItemEntity item = throwAndWait(8, 0, 3);
        // One recall is already counted and efficiency 0 allows none, so pressing R must leave the
        // count at 1.
        item.tfj$setNeedRecycle(1);
        pressR();
        assertEquals(1, item.tfj$getNeedRecycle());
    }
}
