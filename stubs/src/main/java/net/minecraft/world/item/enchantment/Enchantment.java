// Stand-in for Minecraft's Enchantment: known by its id, as a stack's enchantment list names it.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    /** Stand-in: the id the game's registry gives it. */
    public final ResourceLocation id;

    public Enchantment(ResourceLocation id) {
        this.id = id;
    }
}
