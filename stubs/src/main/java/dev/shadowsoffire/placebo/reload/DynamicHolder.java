// Stand-in for Placebo's DynamicHolder: a reference by id to a value of a data-driven registry.
package dev.shadowsoffire.placebo.reload;

import java.util.NoSuchElementException;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public class DynamicHolder<T> {
    private final ResourceLocation id;
    private final Function<ResourceLocation, T> lookup;

    /** Stand-in construction: the id (null for none) and how the registry finds its value. */
    public DynamicHolder(ResourceLocation id, Function<ResourceLocation, T> lookup) {
        this.id = id;
        this.lookup = lookup;
    }

    /** Whether the registry holds a value under the id. */
    public boolean isBound() {
        return id != null && lookup.apply(id) != null;
    }

    public T get() {
        if (!isBound()) throw new NoSuchElementException("Unbound holder " + id);
        return lookup.apply(id);
    }
}
