// Stand-in for JEI's ISearchStorage: a store of values by search string.
package mezz.jei.core.search;

import java.util.Collection;
import java.util.function.Consumer;

public interface ISearchStorage<T> {
    /** Hands the values whose key matches the word to the consumer. */
    void getSearchResults(String word, Consumer<Collection<T>> resultsConsumer);

    void put(String key, T value);
}
