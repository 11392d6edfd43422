// Stand-in for Minecraft's Particle: a client-side effect at a point that moves and ages until its lifetime ends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    /** xo, yo, zo: the position at the start of the tick. */
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    /** x, y, z */
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    /** xd, yd, zd */
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    /** removed */
    protected boolean f_107220_;
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_;
    /** random */
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    /** gravity: how fast it falls. */
    protected float f_107226_;
    /** friction: the share of its motion kept each tick (the stand-in's default keeps it all). */
    protected float f_172258_ = 1.0F;
    /** rCol, gCol, bCol, alpha */
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x;
        f_107210_ = f_107213_ = y;
        f_107211_ = f_107214_ = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
    }

    /** tick: ages, and moves by its motion until its lifetime is over. */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    /** move */
    public void m_6257_(double dx, double dy, double dz) {
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
    }

    /** getLightColor: the light where it is (the stand-in's levels are unlit). */
    public int m_6355_(float partialTick) {
        return 0;
    }

    /** remove */
    public void m_107274_() {
        f_107220_ = true;
    }

    /** isAlive */
    public boolean m_107276_() {
        return !f_107220_;
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();
}
