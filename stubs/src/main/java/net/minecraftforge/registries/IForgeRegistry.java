// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    ResourceLocation getKey(V value);

    Collection<V> getValues();

    /** The value of that name with its key, if there is one. */
    Optional<Holder<V>> getHolder(ResourceLocation key);
}
