// Stand-in for Tetra's OutcomeMaterial: a material an outcome takes, matched by item, in a number.
package se.mickelus.tetra.module.schematic;

import net.minecraft.world.item.ItemStack;

public class OutcomeMaterial {
    public ItemStack itemStack = ItemStack.f_41583_;
    public int count = 1;

    /** Whether the stack is this material in the number needed. */
    public boolean isValid(ItemStack stack) {
        return stack.m_41720_() == itemStack.m_41720_() && stack.m_41613_() >= count;
    }
}
