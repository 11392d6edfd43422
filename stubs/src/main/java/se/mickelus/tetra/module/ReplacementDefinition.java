// Stand-in for Tetra's ReplacementDefinition: which stacks the workbench turns into a modular item, and that item.
package se.mickelus.tetra.module;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.world.item.ItemStack;

public class ReplacementDefinition {
    public ItemPredicate predicate;
    public ItemStack itemStack;
}
