// Stand-in for Minecraft's Item: an item type; its id comes from the item registry.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDescriptionId: "item.<namespace>.<path>", from the registry name (an unregistered item reads as air). */
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id == null) id = new ResourceLocation("minecraft", "air");
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public static class Properties {
    }
}
