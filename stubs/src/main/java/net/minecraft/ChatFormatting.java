// Stand-in for Minecraft's ChatFormatting: the chat colours the parts use; in text, the section sign and its code.
package net.minecraft;

public enum ChatFormatting {
    AQUA('b'), BLACK('0'), DARK_GRAY('8'), RED('c'), GOLD('6'), YELLOW('e'), GREEN('a'), GRAY('7'), WHITE('f'), LIGHT_PURPLE('d'),
    DARK_AQUA('3');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
