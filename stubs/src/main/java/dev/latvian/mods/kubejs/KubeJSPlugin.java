// Stand-in for KubeJS's plugin base: the loader creates each class named in a mod's META-INF/kubejs.plugins.txt.
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.script.BindingsEvent;

public class KubeJSPlugin {
    /** Once, when KubeJS loads its plugins. */
    public void init() {
    }

    /** Once, after init: the plugin registers its event groups. */
    public void registerEvents() {
    }

    /** Each time a script manager loads: the plugin adds its global names for that script type. */
    public void registerBindings(BindingsEvent event) {
    }
}
