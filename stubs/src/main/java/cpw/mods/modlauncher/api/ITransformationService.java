// Stand-in for ModLauncher's ITransformationService: a service found through META-INF/services and run before mods load.
package cpw.mods.modlauncher.api;

import java.util.List;
import java.util.Set;

public interface ITransformationService {
    String name();

    void initialize(IEnvironment environment);

    void onLoad(IEnvironment env, Set<String> otherServices);

    /** Transformers over the game's classes; ModLauncher's list is raw, as the services declare it. */
    @SuppressWarnings("rawtypes")
    List<ITransformer> transformers();

    default List<Resource> completeScan(IModuleLayerManager layerManager) {
        return List.of();
    }

    /** Extra jars for a module layer; the stand-in adds none. */
    record Resource() {
    }
}
