// Stand-in for Minecraft's Component: chat text, plain (no styles): literal or translated.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** translatable: the key's text in the game's language. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }
}
