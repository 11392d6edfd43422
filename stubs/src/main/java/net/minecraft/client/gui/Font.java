// Stand-in for Minecraft's Font: measures text (6 pixels a character, the default glyph's advance).
package net.minecraft.client.gui;

public class Font {
    /** lineHeight */
    public final int f_92713_ = 9;

    /** width */
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    /** plainSubstrByWidth: the longest start of the text that fits the width. */
    public String m_92834_(String text, int maxWidth) {
        int length = 0;
        while (length < text.length() && m_92895_(text.substring(0, length + 1)) <= maxWidth) length++;
        return text.substring(0, length);
    }

    /** lineHeight */
    public final int f_92714_ = 9;
}
