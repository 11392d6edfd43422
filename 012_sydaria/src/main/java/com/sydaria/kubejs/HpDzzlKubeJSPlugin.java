/*
 * Registers the HpDzzlEvents event group with KubeJS whenever KubeJS calls this plugin's event
 * registration hook.
 */
package com.sydaria.kubejs;

import com.sydaria.kubejs.event.HpDzzlEvents;

import dev.latvian.mods.kubejs.KubeJSPlugin;

public class HpDzzlKubeJSPlugin extends KubeJSPlugin {

    @Override
    public void registerEvents() {
        HpDzzlEvents.GROUP.register();
    }
}
