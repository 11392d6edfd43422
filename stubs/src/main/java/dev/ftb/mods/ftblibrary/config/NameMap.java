// Stand-in for FTB Library's NameMap: a fixed set of values, sent over the network by index.
package dev.ftb.mods.ftblibrary.config;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public final class NameMap<E> {
    private final E defaultValue;
    private final List<E> values;

    private NameMap(Builder<E> builder) {
        defaultValue = builder.defaultValue;
        values = builder.values;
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

        private Builder(E defaultValue, List<E> values) {
            this.defaultValue = defaultValue;
            this.values = values;
        }

        public NameMap<E> create() {
            return new NameMap<>(this);
        }
    }
}
