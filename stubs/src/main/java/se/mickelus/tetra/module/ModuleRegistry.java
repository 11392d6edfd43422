// Stand-in for Tetra's ModuleRegistry: the modules of the data packs, by key.
package se.mickelus.tetra.module;

import java.util.HashMap;
import java.util.Map;

import standin.DataPacks;

public class ModuleRegistry {
    public static final ModuleRegistry instance = new ModuleRegistry();
    private final Map<String, ItemModule> modules = new HashMap<>();

    private ModuleRegistry() {
        DataPacks.read("tetra/modules").forEach((id, data) -> modules.put(id.m_135815_(), new ItemModule(id.m_135815_(), data)));
    }

    public ItemModule getModule(String key) {
        return modules.get(key);
    }
}
