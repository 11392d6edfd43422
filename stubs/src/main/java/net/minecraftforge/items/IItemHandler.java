// Stand-in for Forge's IItemHandler: an inventory of numbered slots.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
