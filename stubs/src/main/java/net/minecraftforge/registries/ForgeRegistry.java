// Stand-in for Forge's ForgeRegistry: names to values, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getRegistryName() {
        return name;
    }

    public void register(ResourceLocation key, V value) {
        if (values.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        }
    }

    @Override
    public V getValue(ResourceLocation key) {
        // For a defaulted registry such as items, Forge returns the default value for an unknown
        // name; this stub returns null.
        return values.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return values.containsKey(key);
    }

    @Override
    public Iterator<V> iterator() {
        return values.values().iterator();
    }

    @Override
    public ResourceLocation getKey(V value) {
        // Likewise Forge gives a defaulted registry's default key for an unknown value; here it is
        // null.
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public Collection<V> getValues() {
        return values.values();
    }

    @Override
    public Optional<Holder<V>> getHolder(ResourceLocation key) {
        return Optional.ofNullable(getValue(key)).map(value -> new Holder.Reference<>(ResourceKey.create(name, key), value, Set.of()));
    }

    public Set<ResourceLocation> getKeys() {
        return values.keySet();
    }
}
