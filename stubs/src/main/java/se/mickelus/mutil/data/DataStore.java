// Stand-in for mutil's DataStore: data of one kind read from the data packs' JSON files under data/<namespace>/<directory>/,
// keyed by namespace and path; reloaded as the server's data loads, then processed and announced to the reload listeners.
package se.mickelus.mutil.data;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import com.google.gson.Gson;

import net.minecraft.resources.ResourceLocation;
import standin.DataPacks;

public class DataStore<V> {
    private static final List<DataStore<?>> STORES = new CopyOnWriteArrayList<>();
    private static boolean serverDataLoaded;

    protected final Gson gson;
    protected final String directory;
    protected final Class<V> dataClass;
    protected Map<ResourceLocation, V> dataMap = new LinkedHashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public DataStore(Gson gson, String directory, String name, Class<V> dataClass, DataDistributor synchronizer) {
        this.gson = gson;
        this.directory = directory;
        this.dataClass = dataClass;
        STORES.add(this);
        if (serverDataLoaded) load();
    }

    /** Reloads every data store, as the server's data packs load: all read their data first, then the listeners hear of it. */
    public static void reloadAll() {
        serverDataLoaded = true;
        List<DataStore<?>> stores = List.copyOf(STORES);
        stores.forEach(DataStore::load);
        stores.forEach(store -> store.listeners.forEach(Runnable::run));
    }

    private void load() {
        Map<ResourceLocation, V> loaded = new LinkedHashMap<>();
        DataPacks.readElements(directory).forEach((id, json) -> loaded.put(id, gson.fromJson(json, dataClass)));
        dataMap = loaded;
        processData();
    }

    /** Runs after each load, before the listeners hear of it. */
    protected void processData() {
    }

    public void onReload(Runnable listener) {
        listeners.add(listener);
    }

    public Map<ResourceLocation, V> getData() {
        return dataMap;
    }

    public V getData(ResourceLocation key) {
        return dataMap.get(key);
    }

    /** The data whose path lies in the folder that the key's path names. */
    public Collection<V> getDataIn(ResourceLocation key) {
        return dataMap.entrySet().stream()
                .filter(e -> e.getKey().m_135827_().equals(key.m_135827_()) && e.getKey().m_135815_().startsWith(key.m_135815_()))
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
    }
}
