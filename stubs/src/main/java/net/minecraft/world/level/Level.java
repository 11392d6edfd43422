// Stand-in for Minecraft's Level: a world whose game time advances one a tick.
package net.minecraft.world.level;

public abstract class Level implements BlockGetter {
    private long gameTime;

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** Stand-in: one tick of the level's clock, called by the server tick (or the client's). */
    public void tickTime() {
        gameTime++;
    }
}
