// Stand-in for Minecraft's Mth: the maths helpers the parts call.
package net.minecraft.util;

public class Mth {
    /** floor(float) */
    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }

    /** clamp(int) */
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** ceil(float) */
    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }

    /** lerp(double, double, double) */
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** clamp(float, float, float) */
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** atan2 */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** floor(double) */
    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    /** clamp(double) */
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** sin: of radians. */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    /** cos: of radians. */
    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }
}
