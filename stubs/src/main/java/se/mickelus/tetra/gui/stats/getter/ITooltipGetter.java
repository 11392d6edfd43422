// Stand-in for Tetra's ITooltipGetter: a stat bar's tooltip.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ITooltipGetter {
    /** The tooltip's text for the item in the player's hands. */
    String getTooltipBase(Player player, ItemStack itemStack);
}
