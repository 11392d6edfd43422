// Stand-in for Minecraft's Inventory: the player's 36 main slots, 4 armour slots and offhand, and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** selected: the hotbar slot in hand, 0 to 8. */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    /** items (by its mapped name, as the parts' mixins read it): the main inventory, slots 0 to 35. */
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    /** Slots 36 to 39 are the armour (feet first), 40 the offhand. */
    private final ItemStack[] others = new ItemStack[5];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(others, ItemStack.f_41583_);
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? items.get(f_35977_) : ItemStack.f_41583_;
    }

    /** getContainerSize */
    @Override
    public int m_6643_() {
        return items.size() + others.length;
    }

    /** getItem */
    @Override
    public ItemStack m_8020_(int slot) {
        return slot < items.size() ? items.get(slot) : others[slot - items.size()];
    }

    /** getItem, by its mapped name as the parts' mixins call it. */
    public ItemStack getItem(int slot) {
        return m_8020_(slot);
    }

    /** setItem */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else others[slot - items.size()] = stack;
    }

    /** add: into the first empty main slot; false when the main inventory is full. */
    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }

    /** removeItem: the slot holding this very stack is emptied. */
    public void m_36057_(ItemStack stack) {
        for (int slot = 0; slot < m_6643_(); slot++) if (m_8020_(slot) == stack) m_6836_(slot, ItemStack.f_41583_);
    }
}
