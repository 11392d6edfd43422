// Stand-in for Bosses'Rise's BedrockEmitterParticleOptions: a particle effect by name.
package net.unusual.block_factorys_bosses.client.particle.bedrock;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public record BedrockEmitterParticleOptions(String effect) implements ParticleOptions {
    private static final ParticleType<BedrockEmitterParticleOptions> TYPE = new ParticleType<>(false) { };

    @Override
    public ParticleType<?> m_6012_() {
        return TYPE;
    }
}
