// Stand-in for Minecraft's StringTag: one string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    final String value;

    StringTag(String value) {
        this.value = value;
    }

    /** valueOf */
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    /** getAsString */
    public String m_7916_() {
        return value;
    }

    @Override public byte m_7060_() { return 8; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public StringTag m_6426_() { return this; }
    @Override public boolean equals(Object o) { return o instanceof StringTag t && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }

    /** As SNBT: quoted. */
    @Override
    public String toString() {
        return quote(value);
    }

    /**
     * The text is always put in double quotes, whereas Minecraft uses single quotes when the first
     * quote inside the text is a double one.
     */
    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
