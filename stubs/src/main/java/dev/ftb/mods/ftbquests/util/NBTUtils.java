// Stand-in for FTB Quests' NBTUtils: an item stack under a key, as the quest file keeps it.
package dev.ftb.mods.ftbquests.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class NBTUtils {
    /** A single item with no tag is its id alone; any other stack is its saved compound; an empty one writes nothing. */
    public static void write(CompoundTag nbt, String key, ItemStack stack) {
        if (stack.m_41619_()) return;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (stack.m_41613_() == 1 && stack.m_41783_() == null && id != null) {
            nbt.m_128359_(key, id.toString());
        } else {
            nbt.m_128365_(key, stack.m_41739_(new CompoundTag()));
        }
    }
}
