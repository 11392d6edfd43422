// Stand-in for FTB Library's NameMap: a fixed set of values, sent over the network by index, each with an id and a name.
package dev.ftb.mods.ftblibrary.config;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Holds a fixed list of values. Ids default to String.valueOf, and display names fall back to the
 * id. Values travel as their list index, so a value not in the list is written as -1 and reads
 * back as the default.
 */
public final class NameMap<E> {
    private final E defaultValue;
    private final List<E> values;

    private final Function<E, String> idProvider;
    private final Function<E, Component> nameProvider;

    private NameMap(Builder<E> builder) {
        defaultValue = builder.defaultValue;
        values = builder.values;
        idProvider = builder.idProvider;
        nameProvider = builder.nameProvider;
    }

    public static <E> Builder<E> of(E defaultValue, List<E> values) {
        return new Builder<>(defaultValue, List.copyOf(values));
    }

    public List<E> values() {
        return values;
    }

    public String getName(E value) {
        return idProvider.apply(value);
    }

    public Component getDisplayName(E value) {
        return nameProvider != null ? nameProvider.apply(value) : Component.m_237113_(getName(value));
    }

    public static <E> Builder<E> of(E defaultValue, E[] values) {
        return new Builder<>(defaultValue, List.of(values));
    }

    public void write(FriendlyByteBuf buf, E value) {
        buf.m_130130_(values.indexOf(value));
    }

    /** An index out of range reads as the default. */
    public E read(FriendlyByteBuf buf) {
        int index = buf.m_130242_();
        return index >= 0 && index < values.size() ? values.get(index) : defaultValue;
    }

    public static final class Builder<E> {
        private final E defaultValue;
        private final List<E> values;
        private Function<E, String> idProvider = String::valueOf;
        private Function<E, Component> nameProvider;

        private Builder(E defaultValue, List<E> values) {
            this.defaultValue = defaultValue;
            this.values = values;
        }

        public Builder<E> id(Function<E, String> idProvider) {
            this.idProvider = idProvider;
            return this;
        }

        public Builder<E> name(Function<E, Component> nameProvider) {
            this.nameProvider = nameProvider;
            return this;
        }

        public NameMap<E> create() {
            return new NameMap<>(this);
        }
    }
}
