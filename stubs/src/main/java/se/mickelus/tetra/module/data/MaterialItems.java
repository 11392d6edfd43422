// Stand-in for the item matcher of Tetra's materials: which items (by id) count as the material.
package se.mickelus.tetra.module.data;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class MaterialItems {
    public ResourceLocation[] items = new ResourceLocation[0];

    /** A stack of each of the material's items that is registered. */
    public ItemStack[] getApplicableItemStacks() {
        return Arrays.stream(items).map(ForgeRegistries.ITEMS::getValue).filter(Objects::nonNull).map(ItemStack::new).toArray(ItemStack[]::new);
    }
}
