// Stand-in for Tetra's ModularToolbeltItem: the toolbelt, whose menu the player opens from it.
package se.mickelus.tetra.items.modular.impl.toolbelt;

import net.minecraft.world.item.Item;

public class ModularToolbeltItem extends Item {
    public ModularToolbeltItem() {
        super(new Properties());
    }
}
