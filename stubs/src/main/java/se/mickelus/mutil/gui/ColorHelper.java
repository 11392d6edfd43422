// Stand-in for mutil's ColorHelper: colour arithmetic for the GUI.
package se.mickelus.mutil.gui;

public class ColorHelper {
    /** The RGB colour with each channel scaled by the brightness (0 black, 1 unchanged). */
    public static int withBrightness(int color, double brightness) {
        int r = (int) Math.min(255, ((color >> 16) & 0xff) * brightness);
        int g = (int) Math.min(255, ((color >> 8) & 0xff) * brightness);
        int b = (int) Math.min(255, (color & 0xff) * brightness);
        return (r << 16) | (g << 8) | b;
    }
}
