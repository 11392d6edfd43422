// Stand-in for MoreRequirement's MRDataManager: its scrolls, read from data/<ns>/morerequirement_scrolls/ (each file a list of scrolls).
package net.syvalix.morerequirement.data;

import se.mickelus.mutil.data.DataStore;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.data.DataManager;

public class MRDataManager {
    public static final MRDataManager instance = new MRDataManager();

    public final DataStore<ScrollData[]> scrolls = new DataStore<>(DataManager.gson, "morerequirement_scrolls", "scrolls", ScrollData[].class, null);
}
