// Stand-in for Minecraft's ClientLevel: the client's copy of the level; its particles go to the particle engine (and are kept, as shown).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** A particle the level was asked to show. */
    public record Shown(ParticleOptions options, double x, double y, double z) {
    }

    /** Stand-in: every particle shown in this level, in order, whether or not a provider makes it. */
    public final List<Shown> shown = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        shown.add(new Shown(options, x, y, z));
        Minecraft.m_91087_().f_91061_.createParticle(options, x, y, z, xd, yd, zd);
    }
}
