// Stand-in for FTB Library's SNBTCompoundTag: a compound that SNBT writes on one line when asked.
package dev.ftb.mods.ftblibrary.snbt;

import net.minecraft.nbt.CompoundTag;

public class SNBTCompoundTag extends CompoundTag {
    /** Whether SNBT output puts this compound on a single line. */
    public boolean singleLine;

    public void singleLine() {
        singleLine = true;
    }
}
