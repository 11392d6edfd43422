// Stand-in for Minecraft's FloatTag: one float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float value;

    /**
     * No shared zero tag, unlike FloatTag.valueOf.
     */
    FloatTag(float value) {
        this.value = value;
    }

    @Override Number number() { return value; }
    @Override public byte m_7060_() { return 5; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeFloat(value); }
    @Override public FloatTag m_6426_() { return this; }
}
