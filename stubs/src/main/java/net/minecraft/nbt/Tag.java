// Stand-in for Minecraft's Tag: the NBT value interface, with its type id, binary write and deep copy.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    /** getId: the binary type id (1 byte, 3 int, 5 float, 8 string, 9 list, 10 compound, 11 int array). */
    byte m_7060_();

    /** write: the payload only, in the binary NBT layout. */
    void m_6434_(DataOutput out) throws IOException;

    /** copy: a deep copy. */
    Tag m_6426_();
}
