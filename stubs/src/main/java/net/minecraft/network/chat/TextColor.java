// Stand-in for Minecraft's TextColor: an RGB text colour.
package net.minecraft.network.chat;

public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    /** fromRgb */
    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb & 0xFFFFFF);
    }

    /** getValue */
    public int m_131265_() {
        return value;
    }
}
