// Stand-in for Minecraft's Inventory: the player's 36 main slots, 4 armour slots and offhand, and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** selected: the hotbar slot in hand, 0 to 8. */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    /** Slots 0 to 35 are the main inventory, 36 to 39 the armour (feet first), 40 the offhand. */
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? items[f_35977_] : ItemStack.f_41583_;
    }

    /** getContainerSize */
    @Override
    public int m_6643_() {
        return items.length;
    }

    /** getItem */
    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    /** setItem */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** add: into the first empty main slot; false when the main inventory is full. */
    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }

    /** removeItem: the slot holding this very stack is emptied. */
    public void m_36057_(ItemStack stack) {
        for (int slot = 0; slot < items.length; slot++) if (items[slot] == stack) items[slot] = ItemStack.f_41583_;
    }
}
