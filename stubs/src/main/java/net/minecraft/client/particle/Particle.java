// Stand-in for Minecraft's Particle: a client-side effect at a point that moves and ages until its lifetime ends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel f_107208_;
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

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
    }

    /** tick: ages, and moves by its motion until its lifetime is over. */
    public void m_5989_() {
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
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
