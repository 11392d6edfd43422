// Stand-in for Minecraft's Mth: the maths helpers the parts call.
package net.minecraft.util;

public class Mth {
    /** floor(float) */
    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }

    /** ceil(float) */
    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }
}
