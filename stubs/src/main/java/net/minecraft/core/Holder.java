// Stand-in for Minecraft's Holder: a registry value with its key and tags, or a bare (direct) value with neither.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    /** is(TagKey) */
    boolean m_203656_(TagKey<T> tag);

    /** is(ResourceKey) */
    default boolean m_203565_(ResourceKey<T> key) {
        return m_203543_().filter(key::equals).isPresent();
    }

    /** direct */
    static <T> Holder<T> m_205709_(T value) {
        return new Reference<>(null, value, Set.of());
    }

    /** A registered value: its key and the tags the data packs put it in. */
    record Reference<T>(ResourceKey<T> key, T value, Set<TagKey<T>> tags) implements Holder<T> {
        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.ofNullable(key);
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tags.contains(tag);
        }
    }
}
