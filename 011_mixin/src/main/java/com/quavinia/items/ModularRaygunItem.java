package com.quavinia.items;

import com.github.alexmodguy.alexscaves.server.item.RaygunItem;

import net.minecraft.world.item.Item;

/**
 * A raygun built of modules. It is used as Alex's Caves' raygun is, and Alex's Caves' item renderer
 * draws it (see ACItemstackRendererMixin).
 */
public class ModularRaygunItem extends RaygunItem {
    public ModularRaygunItem() {
        super(new Item.Properties());
    }
}
