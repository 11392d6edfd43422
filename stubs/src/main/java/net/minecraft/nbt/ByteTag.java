// Stand-in for Minecraft's ByteTag: one byte.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    /**
     * Uncached, unlike the game's ByteTag.valueOf.
     */
    ByteTag(byte value) {
        this.value = value;
    }

    @Override Number number() { return value; }
    @Override public byte m_7060_() { return 1; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public ByteTag m_6426_() { return this; }
}
