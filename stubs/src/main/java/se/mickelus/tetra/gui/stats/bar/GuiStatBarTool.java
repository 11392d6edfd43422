// Stand-in for Tetra's GuiStatBarTool: the bar of a tool action: its efficiency, with its level beside it.
package se.mickelus.tetra.gui.stats.bar;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.StatGetterToolEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterToolLevel;

public class GuiStatBarTool extends GuiStatBar {
    private final IStatGetter levelGetter;

    public GuiStatBarTool(int x, int y, int barLength, ToolAction tool) {
        super(x, y, barLength, "tetra.tool." + tool.name(), 0, 10, false, new StatGetterToolEfficiency(tool), null, null);
        levelGetter = new StatGetterToolLevel(tool);
    }

    /** The bar shows where the item has the tool at all (a level). */
    @Override
    public boolean shouldShow(Player player, ItemStack currentStack, ItemStack previewStack, String slot, String improvement) {
        return levelGetter.getValue(player, currentStack) > 0 || levelGetter.getValue(player, previewStack) > 0;
    }
}
