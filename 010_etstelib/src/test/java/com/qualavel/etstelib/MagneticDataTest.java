/*
 * Checks MagneticDataCapability. A value set on the server reaches the client copies only after a
 * tick, and that tick also clears the server copy's dirty flag. toTag and fromTag carry the value
 * under the VALUE key.
 */
package com.qualavel.etstelib;

import static org.junit.jupiter.api.Assertions.*;

import com.qualavel.etstelib.capability.magneticPole.MagneticDataCapability;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

/** The magnetic capability: one synced int per living entity. */
class MagneticDataTest extends JoinedWorld {
    private static MagneticDataCapability of(LivingEntity entity) {
        return MagneticDataCapability.getCapability(entity).orElseThrow();
    }

    @Test
    void aValueSetOnTheServerReachesTheClientsCopyAtTheEndOfTheTick() {
        Target target = target(2, 0, 0);
        tick(1);
        of(player).setValue(1);
        of(target).setValue(-1);
        // Before the tick the client's player still reads the initial 0.
        assertEquals(0, of(Minecraft.m_91087_().f_91074_).getValue());
        tick(1);
        assertEquals(1, of(Minecraft.m_91087_().f_91074_).getValue());
        assertEquals(-1, of((LivingEntity) onClient(target)).getValue());
        // The sync in that tick also cleared the server copy's dirty flag.
        assertFalse(of(target).isDirty());
    }

    @Test
    void itsValueIsSavedAsValAndATagWithoutOneLeavesItAsItWas() {
        of(player).setValue(3);
        CompoundTag saved = of(player).toTag(new CompoundTag());
        assertEquals(3, saved.m_128451_(MagneticDataCapability.VALUE));
        MagneticDataCapability loaded = new MagneticDataCapability();
        loaded.fromTag(saved);
        assertEquals(3, loaded.getValue());
        // A tag with no VALUE leaves the loaded 3 in place instead of resetting it to 0.
        loaded.fromTag(new CompoundTag());
        assertEquals(3, loaded.getValue());
    }
}
