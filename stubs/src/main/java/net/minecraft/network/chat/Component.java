// Stand-in for Minecraft's Component: chat text, literal or translated (with arguments), with a style.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** literal, by its mapped name as the parts' mixins call it. */
    static MutableComponent literal(String text) {
        return m_237113_(text);
    }

    /** translatable: the key's text in the game's language. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    /** translatable with arguments, each shown through its %s (a component as its text). */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /** nullToEmpty */
    static Component m_130674_(String text) {
        return m_237113_(text == null ? "" : text);
    }

    /** getStyle */
    default Style m_7383_() {
        return Style.f_131099_;
    }

    /** copy */
    default MutableComponent m_6881_() {
        return m_237113_(getString()).m_130948_(m_7383_());
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** getContents */
    default ComponentContents m_214077_() {
        return ComponentContents.f_237124_;
    }

    /** getSiblings */
    default java.util.List<Component> m_7360_() {
        return java.util.List.of();
    }
}
