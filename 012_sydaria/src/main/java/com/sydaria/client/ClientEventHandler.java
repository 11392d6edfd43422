/*
 * Binds each particle type declared in Sydaria to the provider factory that builds its client
 * particle. It runs on the mod bus during RegisterParticleProvidersEvent, on the client dist only,
 * by which time the particle registry is filled, so the get() calls on the RegistryObjects
 * resolve.
 */
package com.sydaria.client;

import com.sydaria.Sydaria;
import com.sydaria.client.particle.AbyssShardParticle;
import com.sydaria.client.particle.AbyssSweepParticle;
import com.sydaria.client.particle.IttoSweepParticle;
import com.sydaria.client.particle.MagicParticleProvider;
import com.sydaria.client.particle.SkirkC6Particle;
import com.sydaria.client.particle.SkirkSlashParticle;
import com.sydaria.client.particle.XueChangParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * OnlyIn and value = Dist.CLIENT keep both the class and its subscription on the client side.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(
        modid = Sydaria.MODID,
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class ClientEventHandler {

    /**
     * Every type registered in Sydaria.PARTICLES needs an entry here. registerSpriteSet gives each
     * type the sprite set of its own id, so the two abyss sweeps and both xuechang types share a
     * provider class but not a sprite set.
     */
    @SubscribeEvent
    public static void onRegisterParticles(RegisterParticleProvidersEvent e) {
        // MagicParticleProvider is a top-level class; the others use a provider nested in their
        // particle class.
        e.registerSpriteSet(Sydaria.MAGIC_PARTICLE.get(), MagicParticleProvider::new);
        e.registerSpriteSet(Sydaria.ITTO_SWEEP.get(), IttoSweepParticle.Provider::new);
        e.registerSpriteSet(Sydaria.ABYSS_SWEEP_LEFT.get(), AbyssSweepParticle.Provider::new);
        e.registerSpriteSet(Sydaria.ABYSS_SWEEP_RIGHT.get(), AbyssSweepParticle.Provider::new);
        // The single and burst shard types use separate provider classes of AbyssShardParticle,
        // unlike the two sweeps, which share one.
        e.registerSpriteSet(Sydaria.ABYSS_SHARD_SINGLE.get(), AbyssShardParticle.SingleProvider::new);
        e.registerSpriteSet(Sydaria.ABYSS_SHARD_BURST.get(), AbyssShardParticle.BurstProvider::new);
        e.registerSpriteSet(Sydaria.SKIRK_SLASH.get(), SkirkSlashParticle.Provider::new);
        e.registerSpriteSet(Sydaria.SKIRK_C6.get(), SkirkC6Particle.Provider::new);
        e.registerSpriteSet(Sydaria.XUECHANG.get(), XueChangParticle.Provider::new);
        e.registerSpriteSet(Sydaria.XUECHANG_1.get(), XueChangParticle.Provider::new);
    }
}
