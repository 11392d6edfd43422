// Stand-in for Forge's ForgeRegistries: the registries the parts name.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("minecraft", "item"));

    /** Every registry, in the order their RegisterEvent fires. */
    public static List<ForgeRegistry<?>> all() {
        return List.of((ForgeRegistry<?>) ITEMS);
    }
}
