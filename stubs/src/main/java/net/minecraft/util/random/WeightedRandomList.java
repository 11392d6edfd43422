// Stand-in for Minecraft's WeightedRandomList: a list of weighted entries.
package net.minecraft.util.random;

import java.util.List;

public class WeightedRandomList<E> {
    private final List<E> items;

    private WeightedRandomList(List<E> items) {
        this.items = items;
    }

    /** create */
    public static <E> WeightedRandomList<E> m_146328_(List<E> items) {
        return new WeightedRandomList<>(List.copyOf(items));
    }

    /** unwrap */
    public List<E> m_146338_() {
        return items;
    }
}
