// Stand-in for Forge's LazyOptional: a capability that may be absent, its value made on first use.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (supplier == null) return;
        if (value == null) value = supplier.get();
        consumer.accept(value);
    }

    public boolean isPresent() {
        return supplier != null;
    }

    /** The value, or the other when absent. */
    public T orElse(T other) {
        if (supplier == null) return other;
        if (value == null) value = supplier.get();
        return value;
    }
}
