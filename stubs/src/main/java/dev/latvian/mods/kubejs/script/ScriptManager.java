// Stand-in for KubeJS's script manager: one per script type; load() asks every plugin for its bindings, as
// KubeJS does before it runs that type's scripts (startup at launch, server when the server starts).
package dev.latvian.mods.kubejs.script;

import java.util.LinkedHashMap;
import java.util.Map;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import standin.Loader;

public class ScriptManager {
    public final ScriptType scriptType;
    /** The global names that scripts of this type see. */
    public final Map<String, Object> bindings = new LinkedHashMap<>();

    public ScriptManager(ScriptType scriptType) {
        this.scriptType = scriptType;
    }

    public void load() {
        bindings.clear();
        for (Map.Entry<String, KubeJSPlugin> plugin : Loader.kubePlugins().entrySet()) {
            int before = bindings.size();
            plugin.getValue().registerBindings(new BindingsEvent(this));
            bindings.keySet().stream().skip(before).forEach(name -> Loader.record(Loader.modIdOf(plugin.getKey()), "kubejs binding", scriptType + " " + name));
        }
    }
}
