// Stand-in for Biomancy's ItemStackCounter: how many of each item a player has.
package com.github.elenterius.biomancy.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemStackCounter {
    private final Map<Item, Integer> counts = new HashMap<>();

    public void accountStacks(List<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (!stack.m_41619_()) counts.merge(stack.m_41720_(), stack.m_41613_(), Integer::sum);
        }
    }

    public int getCount(Item item) {
        return counts.getOrDefault(item, 0);
    }
}
