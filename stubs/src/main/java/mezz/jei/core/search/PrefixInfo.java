// Stand-in for JEI's PrefixInfo: a search prefix with its mode, the strings it searches and its storage.
package mezz.jei.core.search;

import java.util.Collection;
import java.util.function.Supplier;

public class PrefixInfo<T, V> {
    private final char prefix;
    private final IModeGetter modeGetter;
    private final IStringsGetter<T> stringsGetter;
    private final Supplier<ISearchStorage<V>> storageSupplier;

    public PrefixInfo(char prefix, IModeGetter modeGetter, IStringsGetter<T> stringsGetter, Supplier<ISearchStorage<V>> storageSupplier) {
        this.prefix = prefix;
        this.modeGetter = modeGetter;
        this.stringsGetter = stringsGetter;
        this.storageSupplier = storageSupplier;
    }

    public char getPrefix() { return prefix; }

    public SearchMode getMode() { return modeGetter.getMode(); }

    public ISearchStorage<V> createStorage() { return storageSupplier.get(); }

    public Collection<String> getStrings(T element) { return stringsGetter.getStrings(element); }

    @FunctionalInterface
    public interface IStringsGetter<T> {
        Collection<String> getStrings(T element);
    }

    @FunctionalInterface
    public interface IModeGetter {
        SearchMode getMode();
    }
}
