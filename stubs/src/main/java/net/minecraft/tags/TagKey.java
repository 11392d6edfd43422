// Stand-in for Minecraft's TagKey: a named tag of a registry's values.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation registry, ResourceLocation location) {
}
