// Stand-in for Tetra's GuiStatIndicator: an icon beside a stat bar, shown while its stat is above 0; keeps what it would draw.
package se.mickelus.tetra.gui.stats.bar;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;

public class GuiStatIndicator {
    public final String label;
    public final int textureIndex;
    public final IStatGetter statGetter;
    public final ITooltipGetter tooltipGetter;

    public GuiStatIndicator(int x, int y, String label, int textureIndex, IStatGetter statGetter, ITooltipGetter tooltipGetter) {
        this.label = label;
        this.textureIndex = textureIndex;
        this.statGetter = statGetter;
        this.tooltipGetter = tooltipGetter;
    }

    public boolean isActive(Player player, ItemStack itemStack) {
        return statGetter.getValue(player, itemStack) > 0;
    }
}
