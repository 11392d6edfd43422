// Stand-in for Minecraft's ParticleRenderType: how a particle is drawn (the stand-in draws none).
package net.minecraft.client.particle;

public interface ParticleRenderType {
    /** PARTICLE_SHEET_TRANSLUCENT */
    ParticleRenderType f_107431_ = new ParticleRenderType() { };
    /** PARTICLE_SHEET_LIT */
    ParticleRenderType f_107432_ = new ParticleRenderType() { };
}
