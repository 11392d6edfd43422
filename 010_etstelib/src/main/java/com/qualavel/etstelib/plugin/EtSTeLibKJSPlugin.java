/*
 * Hooks the mod's events into KubeJS; init runs before ETSTELIB_MISC_SERVER is registered.
 */
package com.qualavel.etstelib.plugin;

import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;

import dev.latvian.mods.kubejs.KubeJSPlugin;

public class EtSTeLibKJSPlugin extends KubeJSPlugin {
    @Override
    public void registerEvents() {
        EtSTeLibKJSEvents.init();
        EtSTeLibKJSEvents.ETSTELIB_MISC_SERVER.register();
    }
}
