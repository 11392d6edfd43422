// Stand-in for FTB Library's Tristate: yes, no, or the default of the object above.
package dev.ftb.mods.ftblibrary.config;

import net.minecraft.nbt.CompoundTag;

public enum Tristate {
    TRUE, FALSE, DEFAULT;

    /** Writes true or false under the key; the default writes nothing. */
    public void write(CompoundTag nbt, String key) {
        if (this != DEFAULT) nbt.m_128379_(key, this == TRUE);
    }
}
