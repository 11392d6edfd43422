// Stand-in for JEI's GeneralizedSuffixTree: a plain list of keys searched by containment, not a suffix tree.
package mezz.jei.core.search.suffixtree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import mezz.jei.core.search.ISearchStorage;

public class GeneralizedSuffixTree<T> implements ISearchStorage<T> {
    private final List<Map.Entry<String, T>> entries = new ArrayList<>();

    @Override
    public void getSearchResults(String word, Consumer<Collection<T>> resultsConsumer) {
        Collection<T> results = new LinkedHashSet<>();
        for (Map.Entry<String, T> entry : entries) {
            if (entry.getKey().contains(word)) results.add(entry.getValue());
        }
        resultsConsumer.accept(results);
    }

    @Override
    public void put(String key, T value) {
        entries.add(Map.entry(key, value));
    }
}
