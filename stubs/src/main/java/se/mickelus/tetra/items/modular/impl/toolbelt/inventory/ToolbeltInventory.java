// Stand-in for Tetra's ToolbeltInventory: the stacks a toolbelt stack holds.
package se.mickelus.tetra.items.modular.impl.toolbelt.inventory;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ToolbeltInventory implements Container {
    protected ItemStack toolbeltItemStack;
    private final ItemStack[] stacks;

    public ToolbeltInventory(ItemStack toolbeltItemStack, int size) {
        this.toolbeltItemStack = toolbeltItemStack;
        this.stacks = new ItemStack[size];
        // Slots start empty and live only in this array, whereas Tetra's toolbelt inventory reads
        // and saves its stacks in the belt stack's tag.
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return stacks.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return stacks[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    /** stillValid: while the belt stack is not used up. */
    public boolean m_6542_(Player player) {
        return !toolbeltItemStack.m_41619_();
    }
}
