// Stand-in for Tetra's IModularItem: a modular Tetra item, and the levels and efficiencies of the effects its modules give
// (none, unless the item says otherwise).
package se.mickelus.tetra.items.modular;

import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ItemEffect;

public interface IModularItem {
    default int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        return 0;
    }

    default float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        return 0;
    }
}
