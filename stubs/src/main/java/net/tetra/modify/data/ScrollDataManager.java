// Stand-in for a Tetra add-on's ScrollDataManager: its scrolls, read from data/<ns>/tetra_modify_scrolls/ (each file a list of scrolls).
package net.tetra.modify.data;

import java.util.Collection;

import se.mickelus.mutil.data.DataStore;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.data.DataManager;

public class ScrollDataManager {
    private static final DataStore<ScrollData[]> store = new DataStore<>(DataManager.gson, "tetra_modify_scrolls", "scrolls", ScrollData[].class, null);
    public static Collection<ScrollData[]> scrollData = store.getData().values();

    static {
        store.onReload(() -> scrollData = store.getData().values());
    }
}
