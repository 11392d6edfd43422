// Stand-in for Minecraft's Registry: ids to values in a level's registry access.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    /** Stand-in: what the game's data packs would register. */
    public T register(ResourceLocation id, T value) {
        values.put(id, value);
        return value;
    }

    /** getKey: the value's id, or null. */
    public ResourceLocation m_7981_(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** stream: the values, in registration order. */
    public Stream<T> m_123024_() {
        return values.values().stream();
    }
}
