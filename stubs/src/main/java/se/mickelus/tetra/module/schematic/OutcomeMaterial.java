// Stand-in for Tetra's OutcomeMaterial: a material (an outcome's, or a material's item), matched by item, in a number.
package se.mickelus.tetra.module.schematic;

import java.util.Set;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.world.item.ItemStack;

public class OutcomeMaterial {
    public ItemStack itemStack = ItemStack.f_41583_;
    public int count = 1;

    /** The items that count as the material. */
    public ItemPredicate getPredicate() {
        return new ItemPredicate(itemStack.m_41619_() ? Set.of() : Set.of(itemStack.m_41720_()));
    }

    /** A stack of the material in the number needed, none when it has no item. */
    public ItemStack[] getApplicableItemStacks() {
        return itemStack.m_41619_() ? new ItemStack[0] : new ItemStack[] {new ItemStack(itemStack.m_41720_(), count)};
    }

    /** Whether the stack is this material in the number needed. */
    public boolean isValid(ItemStack stack) {
        return stack.m_41720_() == itemStack.m_41720_() && stack.m_41613_() >= count;
    }
}
