// Stand-in for Tetra's ModularSingleHeadedItem: the modular single-headed weapon (a spear or trident).
package se.mickelus.tetra.items.modular.impl;

import net.minecraft.world.item.Item;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class ModularSingleHeadedItem extends ItemModularHandheld {
    public ModularSingleHeadedItem() {
        super(new Item.Properties());
    }
}
