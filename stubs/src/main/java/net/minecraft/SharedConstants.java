// Stand-in for Minecraft's SharedConstants: which characters chat accepts.
package net.minecraft;

public class SharedConstants {
    /** isAllowedChatCharacter: not the section sign, not a control character, not DEL. */
    public static boolean m_136188_(char character) {
        return character != '\u00a7' && character >= ' ' && character != 127;
    }
}
