// Stand-in for Minecraft's ContainerHelper: a container's stacks to and from an "Items" list of slot-numbered compounds.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /** saveAllItems: the list is always written, even empty. */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        return m_18976_(tag, items, true);
    }

    /** saveAllItems: the non-empty stacks with their slot; an empty list is written only when asked. */
    public static CompoundTag m_18976_(CompoundTag tag, NonNullList<ItemStack> items, boolean alwaysPutTag) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            entry.m_128344_("Slot", (byte) slot);
            items.get(slot).m_41739_(entry);
            list.add(entry);
        }
        if (!list.isEmpty() || alwaysPutTag) tag.m_128365_("Items", list);
        return tag;
    }

    /** loadAllItems: each saved stack back into its slot. */
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        for (Tag element : tag.m_128437_("Items", 10)) {
            CompoundTag entry = (CompoundTag) element;
            int slot = entry.m_128445_("Slot") & 255;
            if (slot < items.size()) items.set(slot, ItemStack.m_41712_(entry));
        }
    }
}
