// Stand-in for Minecraft's ItemPredicate: a test of a stack by its item (data gives it as {"items": [ids]}).
package net.minecraft.advancements.critereon;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemPredicate {
    private final Set<Item> items;

    public ItemPredicate(Set<Item> items) {
        this.items = items;
    }

    /** matches */
    public boolean m_45049_(ItemStack stack) {
        return items.contains(stack.m_41720_());
    }
}
