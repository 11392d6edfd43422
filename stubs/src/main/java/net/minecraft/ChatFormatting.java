// Stand-in for Minecraft's ChatFormatting: the chat colours and formats the parts use; in text, the section sign and its
// code.
package net.minecraft;

public enum ChatFormatting {
    AQUA('b'), BLACK('0'), DARK_GRAY('8'), RED('c'), GOLD('6'), YELLOW('e'), GREEN('a'), GRAY('7'), WHITE('f'), LIGHT_PURPLE('d'),
    DARK_AQUA('3'), DARK_RED('4'), DARK_GREEN('2'), BLUE('9'), DARK_PURPLE('5'), UNDERLINE('n');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    /** stripFormatting: the text without its section-sign codes (null stays null). */
    public static String m_126649_(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
