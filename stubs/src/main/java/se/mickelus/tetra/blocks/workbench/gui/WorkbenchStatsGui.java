// Stand-in for Tetra's WorkbenchStatsGui: the workbench stats screen's bars; it shows the bars that apply to the
// item and the preview of a change, laid out in turn.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.bar.GuiStatBase;
import standin.Loader;

public class WorkbenchStatsGui extends GuiElement {
    public static final List<GuiStatBar> bars = new ArrayList<>();

    public WorkbenchStatsGui(int x, int y) {
        super(x, y, 200, 100);
    }

    /** The start's report lists each bar under the mod that adds it. */
    public static void addBar(GuiStatBar statBar) {
        bars.add(statBar);
        if (Loader.activeMod() != null) Loader.record(Loader.activeMod(), "stat bar", statBar.label);
    }

    public void update(Player player, ItemStack currentStack, ItemStack previewStack, String slot, String improvement) {
        clearChildren();
        for (GuiStatBase bar : bars) {
            if (!bar.shouldShow(player, currentStack, previewStack, slot, improvement)) continue;
            bar.update(player, currentStack, previewStack, slot, improvement);
            realignBar(bar, getNumChildren());
            addChild(bar);
        }
    }

    private void realignBar(GuiStatBase bar, int index) {
        bar.setX(index % 2 * 100);
        bar.setY(index / 2 * 16);
    }

    public void update(ItemStack currentStack, ItemStack previewStack, String slot, String improvement, Player player) {
        update(player, currentStack, previewStack, slot, improvement);
    }
}
