/*
 * Registers RiftConfigBridge with KubeJS under the script name TetraGatewaysRift, so scripts can
 * call its static setters.
 */
package com.hp.kubejs;

import com.hp.rift.RiftConfigBridge;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;

public class TetraGatewaysKubeJSPlugin extends KubeJSPlugin {
    @Override
    public void registerBindings(BindingsEvent event) {
        event.add("TetraGatewaysRift", RiftConfigBridge.class);
    }
}
