// Stand-in for Minecraft's IntTag: one int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int value;

    /**
     * Uncached, unlike the game's IntTag.valueOf.
     */
    IntTag(int value) {
        this.value = value;
    }

    @Override Number number() { return value; }
    @Override public byte m_7060_() { return 3; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public IntTag m_6426_() { return this; }
}
