// Stand-in for Minecraft's Util: the constants the parts read, and the game's clock.
package net.minecraft;

import java.util.UUID;

public class Util {
    /** NIL_UUID */
    public static final UUID f_137441_ = new UUID(0L, 0L);

    /** getMillis: the game's clock. */
    public static long m_137550_() {
        return System.nanoTime() / 1000000L;
    }
}
