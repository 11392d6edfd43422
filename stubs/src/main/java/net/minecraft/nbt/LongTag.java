// Stand-in for Minecraft's LongTag: one long.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long value;

    /**
     * Uncached, unlike the game's LongTag.valueOf.
     */
    LongTag(long value) {
        this.value = value;
    }

    @Override Number number() { return value; }
    @Override public byte m_7060_() { return 4; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeLong(value); }
    @Override public LongTag m_6426_() { return this; }
}
