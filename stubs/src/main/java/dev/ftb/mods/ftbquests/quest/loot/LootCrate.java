// Stand-in for FTB Quests' LootCrate: the crate item that a reward table's loot comes in, named by its string id.
package dev.ftb.mods.ftbquests.quest.loot;

import net.minecraft.nbt.CompoundTag;

public class LootCrate {
    public String stringID;

    public LootCrate(String stringID) {
        this.stringID = stringID;
    }

    public void writeData(CompoundTag nbt) {
        nbt.m_128359_("string_id", stringID);
    }
}
