// Stand-in for Minecraft's IntArrayTag: an array of ints.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Unlike Minecraft's IntArrayTag, there is no equals, so two arrays of equal ints compare unequal.
 */
public class IntArrayTag implements Tag {
    final int[] value;

    IntArrayTag(int[] value) {
        this.value = value;
    }

    @Override public byte m_7060_() { return 11; }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (int i : value) out.writeInt(i);
    }

    @Override public IntArrayTag m_6426_() { return new IntArrayTag(value.clone()); }

    /** As SNBT: [I;value,...]. */
    @Override
    public String toString() {
        return "[I;" + String.join(",", java.util.Arrays.stream(value).mapToObj(String::valueOf).toList()) + "]";
    }
}
