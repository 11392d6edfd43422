// Stand-in for Tetra's StatSorters: the stock sorters: "none" (keeps the order) and the lists of built-in sorters.
package se.mickelus.tetra.gui.stats.sorting;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.module.Priority;

public class StatSorters {
    public static final IStatSorter none = new IStatSorter() {
        @Override
        public boolean shouldShow(Player player, ItemStack itemStack) {
            return true;
        }

        @Override
        public <T> Comparator<T> compare(Player player, Function<T, ItemStack> accessor) {
            return (a, b) -> 0;
        }

        @Override
        public String getName() {
            return I18n.m_118938_("tetra.stats.sorting.none");
        }

        @Override
        public String getValue(Player player, ItemStack itemStack) {
            return "";
        }

        @Override
        public Priority getPriority() {
            return Priority.LOWEST;
        }
    };

    /** Sorters of fixed stats. */
    public static List<IStatSorter> staticSorters = List.of();
    /** Sorters derived from the registered stats. */
    public static List<IStatSorter> derivedSorters = List.of();
}
