// Stand-in for Tetra's ModuleRegistry: builds the modules from the module data each time it loads, with the
// constructor that each module type names.
package se.mickelus.tetra.module;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import org.apache.commons.lang3.tuple.Pair;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.data.ModuleData;
import se.mickelus.tetra.module.data.VariantData;

public class ModuleRegistry {
    public static final ModuleRegistry instance = new ModuleRegistry();

    private Map<ResourceLocation, ItemModule> moduleMap = Collections.emptyMap();
    private final Map<ResourceLocation, BiFunction<ResourceLocation, ModuleData, ItemModule>> moduleConstructors = new HashMap<>();

    private ModuleRegistry() {
        registerModuleType(new ResourceLocation("tetra", "basic_major_module"), ItemModuleMajor::new);
        registerModuleType(new ResourceLocation("tetra", "basic_module"), ItemModuleMinor::new);
    }

    public void registerModuleType(ResourceLocation identifier, BiFunction<ResourceLocation, ModuleData, ItemModule> constructor) {
        moduleConstructors.put(identifier, constructor);
    }

    /** Rebuilds the modules from the module data (the data manager calls it as the data loads). */
    public void setup() {
        setupModules(DataManager.instance.moduleData.getData());
    }

    private void setupModules(Map<ResourceLocation, ModuleData> dataMap) {
        moduleMap = dataMap.entrySet().stream()
                .filter(entry -> validateModuleData(entry.getKey(), entry.getValue()))
                .flatMap(entry -> expandEntry(entry).stream())
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> setupModule(entry.getKey(), entry.getValue())));
    }

    private ItemModule setupModule(ResourceLocation key, ModuleData moduleData) {
        handleVariantDuplicates(moduleData);
        return moduleConstructors.get(moduleData.type).apply(key, moduleData);
    }

    /** A module needs a known type and variants. */
    protected boolean validateModuleData(ResourceLocation key, ModuleData moduleData) {
        return moduleData != null && moduleConstructors.containsKey(moduleData.type) && moduleData.variants != null;
    }

    protected Collection<Pair<ResourceLocation, ModuleData>> expandEntry(Map.Entry<ResourceLocation, ModuleData> entry) {
        return List.of(Pair.of(entry.getKey(), entry.getValue()));
    }

    /** Of variants that share a key, the first stays. */
    protected void handleVariantDuplicates(ModuleData moduleData) {
        Set<String> keys = new HashSet<>();
        moduleData.variants = Arrays.stream(moduleData.variants).filter(variant -> keys.add(variant.key)).toArray(VariantData[]::new);
    }

    public ItemModule getModule(ResourceLocation key) {
        return moduleMap.get(key);
    }

    /** The module with the key (its path, in any namespace), as a stack's tag names it. */
    public ItemModule getModule(String key) {
        return moduleMap.values().stream().filter(module -> module.getKey().equals(key)).findFirst().orElse(null);
    }

    public Collection<ItemModule> getAllModules() {
        return moduleMap.values();
    }
}
