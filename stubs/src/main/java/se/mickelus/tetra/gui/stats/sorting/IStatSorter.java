// Stand-in for Tetra's IStatSorter: sorts items by a stat, and shows the stat's value.
package se.mickelus.tetra.gui.stats.sorting;

import java.util.Comparator;
import java.util.function.Function;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.module.Priority;

public interface IStatSorter {
    /** Whether the stat means anything for the item. */
    boolean shouldShow(Player player, ItemStack itemStack);

    /** Orders the entries by the stat of their item, highest first. */
    <T> Comparator<T> compare(Player player, Function<T, ItemStack> accessor);

    String getName();

    /** The stat of the item, formatted. */
    String getValue(Player player, ItemStack itemStack);

    Priority getPriority();
}
