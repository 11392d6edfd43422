// Stand-in for Minecraft's NonNullList: a list that refuses null elements.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class NonNullList<E> extends ArrayList<E> {
    private NonNullList() {
    }

    /** create: an empty list that grows. */
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>();
    }

    /** withSize: size copies of the default element. */
    public static <E> NonNullList<E> m_122780_(int size, E defaultElement) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(Collections.nCopies(size, Objects.requireNonNull(defaultElement)));
        return list;
    }

    @Override
    public boolean add(E element) {
        return super.add(Objects.requireNonNull(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, Objects.requireNonNull(element));
    }
}
