// Stand-in for Tetra's BasicStatSorter: sorts by one stat getter; its name is the translated key plus a suffix.
package se.mickelus.tetra.gui.stats.sorting;

import java.util.Comparator;
import java.util.function.Function;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.module.Priority;

public class BasicStatSorter implements IStatSorter {
    protected final IStatGetter statGetter;
    protected final String name;
    protected final IStatFormat formatter;
    protected String suffix;

    public BasicStatSorter(IStatGetter statGetter, String name, IStatFormat formatter) {
        this.statGetter = statGetter;
        this.name = name;
        this.formatter = formatter;
    }

    public BasicStatSorter setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    @Override
    public boolean shouldShow(Player player, ItemStack itemStack) {
        return statGetter.getValue(player, itemStack) != 0;
    }

    @Override
    public <T> Comparator<T> compare(Player player, Function<T, ItemStack> accessor) {
        return Comparator.<T>comparingDouble(entry -> statGetter.getValue(player, accessor.apply(entry))).reversed();
    }

    @Override
    public String getName() {
        return I18n.m_118938_(name) + (suffix != null ? " " + I18n.m_118938_(suffix) : "");
    }

    @Override
    public String getValue(Player player, ItemStack itemStack) {
        return formatter.get(statGetter.getValue(player, itemStack));
    }

    @Override
    public Priority getPriority() {
        return Priority.BASE;
    }
}
