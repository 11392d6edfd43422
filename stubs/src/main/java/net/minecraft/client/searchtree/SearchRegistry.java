// Stand-in for Minecraft's SearchRegistry: the keys of the client's search trees, each with the text it searches.
package net.minecraft.client.searchtree;

import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.world.item.ItemStack;

public class SearchRegistry {
    /** RECIPE_COLLECTIONS: recipe collections by the names of their results. */
    public static final Key<RecipeCollection> f_119943_ = new Key<>(collection -> collection.m_100516_().stream()
            .map(recipe -> recipe.m_8043_(null)).map(ItemStack::m_41786_).map(name -> name.getString()));

    /** A search tree's key; the stand-in's tree holds a value when one of its texts contains the query. */
    public static class Key<T> {
        private final Function<T, Stream<String>> texts;

        Key(Function<T, Stream<String>> texts) {
            this.texts = texts;
        }

        public SearchTree<T> tree(List<T> values) {
            List<T> copy = List.copyOf(values);
            return query -> copy.stream().filter(v -> texts.apply(v).anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(query))).toList();
        }
    }
}
