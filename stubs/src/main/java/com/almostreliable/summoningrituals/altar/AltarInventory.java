// Stand-in for Summoning Rituals' AltarInventory: the catalyst and the items offered on the altar.
package com.almostreliable.summoningrituals.altar;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AltarInventory {
    private final List<ItemStack> items = new ArrayList<>();
    private ItemStack catalyst = ItemStack.f_41583_;

    public ItemStack getCatalyst() {
        return catalyst;
    }

    public void setCatalyst(ItemStack stack) {
        catalyst = stack;
    }

    /** An offered item is added. */
    public void insertItem(ItemStack stack) {
        items.add(stack);
    }

    public List<ItemStack> getNoneEmptyItems() {
        return items.stream().filter(stack -> !stack.m_41619_()).toList();
    }
}
