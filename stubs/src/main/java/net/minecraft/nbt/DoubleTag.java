// Stand-in for Minecraft's DoubleTag: one double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double value;

    /**
     * No shared zero tag, unlike DoubleTag.valueOf.
     */
    DoubleTag(double value) {
        this.value = value;
    }

    @Override Number number() { return value; }
    @Override public byte m_7060_() { return 6; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeDouble(value); }
    @Override public DoubleTag m_6426_() { return this; }
}
