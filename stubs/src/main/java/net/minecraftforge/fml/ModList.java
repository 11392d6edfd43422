// Stand-in for Forge's ModList: the mods the stand-in loader found, with their scan data.
package net.minecraftforge.fml;

import java.util.List;
import java.util.Set;

import net.minecraftforge.forgespi.language.ModFileScanData;

/**
 * Gives only ids and scan data; Forge's ModList also looks up mod containers and files.
 */
public class ModList {
    private static ModList instance;
    private final Set<String> modIds;
    private final List<ModFileScanData> scanData;

    public ModList(Set<String> modIds, List<ModFileScanData> scanData) {
        this.modIds = modIds;
        this.scanData = scanData;
        instance = this;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }

    public List<ModFileScanData> getAllScanData() {
        return scanData;
    }
}
