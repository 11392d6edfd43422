package com.qualavel.etstelib.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EtSTeLibParticleTypes {
    /**
     * The RegistryObject fields resolve only after these registrations have run.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "etstelib");
    /**
     * SimpleParticleType carries no extra data, so each particle is told apart only by its
     * registered name; all three pass false.
     */
    public static final RegistryObject<ParticleType<SimpleParticleType>> GREEN_SWEEPING = PARTICLES.register("green_sweeping",()-> new SimpleParticleType(false));
    public static final RegistryObject<ParticleType<SimpleParticleType>> AZURE_MAGNETIC_STRIKE = PARTICLES.register("azure_magnetic_strike",()-> new SimpleParticleType(false));
    public static final RegistryObject<ParticleType<SimpleParticleType>> SCARLET_MAGNETIC_STRIKE = PARTICLES.register("scarlet_magnetic_strike",()-> new SimpleParticleType(false));
}
