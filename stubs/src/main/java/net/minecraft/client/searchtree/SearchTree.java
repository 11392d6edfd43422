// Stand-in for Minecraft's SearchTree: finds the values whose text holds a query.
package net.minecraft.client.searchtree;

import java.util.List;

@FunctionalInterface
public interface SearchTree<T> {
    /** search */
    List<T> m_6293_(String query);
}
