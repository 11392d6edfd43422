// Stand-in for Tetra's EffectHelper: an item stack's effect level and efficiency, read through its modular item.
package se.mickelus.tetra.effect;

import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.items.modular.IModularItem;

public class EffectHelper {
    /** The stack's item is taken to be modular: for another item the cast fails, as in Tetra. */
    public static int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        return ((IModularItem) itemStack.m_41720_()).getEffectLevel(itemStack, effect);
    }

    public static float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        return ((IModularItem) itemStack.m_41720_()).getEffectEfficiency(itemStack, effect);
    }
}
