// Stand-in for Tetra's ItemUpgradeRegistry: modules by the key a stack's tag names them with.
package se.mickelus.tetra.module;

import java.util.Collection;

public class ItemUpgradeRegistry {
    public static final ItemUpgradeRegistry instance = new ItemUpgradeRegistry();

    public ItemModule getModule(String key) {
        return ModuleRegistry.instance.getModule(key);
    }

    public Collection<ItemModule> getAllModules() {
        return ModuleRegistry.instance.getAllModules();
    }
}
