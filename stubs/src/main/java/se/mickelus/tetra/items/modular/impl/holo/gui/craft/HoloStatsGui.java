// Stand-in for Tetra's HoloStatsGui: the holosphere stats screen's bars: the built-in ones and those mods add (each also
// gives the holosphere's sort menu a sorter); it shows the bars that apply to an item.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.bar.GuiStatBase;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;

public class HoloStatsGui extends GuiElement {
    private static final List<GuiStatBase> staticBars = new ArrayList<>();
    public static final List<GuiStatBar> bars = new ArrayList<>();
    private final GuiElement barGroup;

    public HoloStatsGui(int x, int y) {
        super(x, y, 200, 100);
        barGroup = new GuiElement(0, 0, 200, 100);
        addChild(barGroup);
    }

    public static void addBar(GuiStatBar statBar) {
        bars.add(statBar);
        StatSorters.derivedSorters.add(StatSorters.of(statBar));
    }

    public void update(Player player, ItemStack itemStack, String slot, String improvement) {
        barGroup.clearChildren();
        List<GuiStatBase> all = new ArrayList<>(staticBars);
        all.addAll(bars);
        for (GuiStatBase bar : all) {
            if (!bar.shouldShow(player, itemStack, ItemStack.f_41583_, slot, improvement)) continue;
            bar.update(player, itemStack, ItemStack.f_41583_, slot, improvement);
            realignBar(bar, barGroup.getNumChildren());
            barGroup.addChild(bar);
        }
    }

    private void realignBar(GuiStatBase bar, int i) {
        bar.setX(i % 2 * 100);
        bar.setY(i / 2 * 16);
    }
}
