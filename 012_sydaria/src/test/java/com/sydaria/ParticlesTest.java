/*
 * Spawns each of the mod's simple particle types through the client level, then reads the particle
 * back from the client's particle list to check its sprite name and its end. The helpers share one
 * assumption: a spawn appends its particle at the end of that list, so the last element is the one
 * just made. The sweep test then steps the clock a tick at a time to read the frames in order.
 */
package com.sydaria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import org.junit.jupiter.api.Test;

/** The particle types, spawned in the client's level as /particle or a script spawns them. */
class ParticlesTest extends JoinedGame {
    private static List<Particle> particles() {
        return Minecraft.m_91087_().f_91061_.particles();
    }

    private static Particle spawn(SimpleParticleType type, double xSpeed) {
        Minecraft.m_91087_().f_91073_.m_7106_(type, 0, 1, 0, xSpeed, 0, 0);
        // Takes the last element, so a type that adds several particles or none would return the
        // wrong one or fail on an empty list.
        return particles().get(particles().size() - 1);
    }

    private static String sprite(Particle particle) {
        // The cast means every type passed through here must make a TextureSheetParticle.
        return ((TextureSheetParticle) particle).sprite().name().toString();
    }

    @Test
    void everyTypeMakesAParticleThatShowsItsOwnSpritesAndGoesAtTheEndOfItsLife() {
        for (SimpleParticleType type : List.of(Sydaria.MAGIC_PARTICLE.get(), Sydaria.ITTO_SWEEP.get(), Sydaria.ABYSS_SWEEP_LEFT.get(),
                Sydaria.ABYSS_SWEEP_RIGHT.get(), Sydaria.ABYSS_SHARD_SINGLE.get(), Sydaria.SKIRK_SLASH.get(), Sydaria.SKIRK_C6.get(),
                Sydaria.XUECHANG.get(), Sydaria.XUECHANG_1.get())) {
            Particle particle = spawn(type, 0);
            String id = net.minecraftforge.registries.ForgeRegistries.PARTICLE_TYPES.getKey(type).m_135815_();
            // Sprite names carry a frame suffix after the registry path; for example, a type
            // registered as itto_sweep must show a sprite starting with sydaria:itto_sweep_.
            assertTrue(sprite(particle).startsWith("sydaria:" + id + "_"), id);
            tick(60);
            assertFalse(particle.m_107276_(), id);
        }
        // Once every type has had its 60 ticks, nothing may be left in the client's particle list.
        assertTrue(particles().isEmpty());
    }

    @Test
    void theShardBurstScattersFiveShardsEachWithItsOwnSprite() {
        Minecraft.m_91087_().f_91073_.m_7106_(Sydaria.ABYSS_SHARD_BURST.get(), 0, 1, 0, 0, 0, 0);
        assertEquals(List.of("sydaria:abyss_shard_burst_0", "sydaria:abyss_shard_burst_1", "sydaria:abyss_shard_burst_2",
                "sydaria:abyss_shard_burst_3", "sydaria:abyss_shard_burst_4"), particles().stream().map(ParticlesTest::sprite).toList());
    }

    @Test
    void theAbyssSweepPlaysItsFramesThereAndBack() {
        Particle sweep = spawn(Sydaria.ABYSS_SWEEP_LEFT.get(), 0.4);
        // The last character of the sprite name is the frame number; the starting frame plus one
        // per tick for four ticks must read 0, 2, 1, 2, 0.
        StringBuilder frames = new StringBuilder(sprite(sweep).substring(sprite(sweep).length() - 1));
        for (int i = 0; i < 4; i++) {
            tick(1);
            frames.append(sprite(sweep).substring(sprite(sweep).length() - 1));
        }
        assertEquals("02120", frames.toString());
        // One more tick is enough for m_107276_ to return false on the sweep.
        tick(1);
        assertFalse(sweep.m_107276_());
    }
}
