// Stand-in for Tetra's IStatGetter: a stat read off an item.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IStatGetter {
    double getValue(Player player, ItemStack itemStack);

    /** Whether the stat bar shows for the current item or the preview of a change. */
    default boolean shouldShow(Player player, ItemStack currentStack, ItemStack previewStack) {
        return getValue(player, currentStack) > 0 || getValue(player, previewStack) > 0;
    }
}
