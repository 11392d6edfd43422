// Stand-in for Tetra's StatSorters: the stock sorters: "none" (keeps the order), a sorter for each of the stock stats
// and one for each stat bar that mods add to the holosphere's stats.
package se.mickelus.tetra.gui.stats.sorting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.gui.stats.GuiStats;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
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

    /** Sorters of fixed stats: the stock stat bars'. */
    public static List<IStatSorter> staticSorters = Stream.of(GuiStats.throwable, GuiStats.piercing, GuiStats.multishot, GuiStats.ricochet)
            .map(StatSorters::of).toList();
    /** Sorters derived from the registered stats: one for each bar added to the holosphere's stats (HoloStatsGui.addBar). */
    public static List<IStatSorter> derivedSorters = new ArrayList<>();

    /** Sorts by the bar's stat, and applies to an item where the bar shows for it. */
    public static IStatSorter of(GuiStatBar bar) {
        return new BasicStatSorter(bar.statGetter, bar.label, StatFormat.twoDecimal) {
            @Override
            public boolean shouldShow(Player player, ItemStack itemStack) {
                return statGetter.shouldShow(player, itemStack, ItemStack.f_41583_);
            }
        };
    }
}
