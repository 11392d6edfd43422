/*
 * Declares the KubeJS event handlers that scripts subscribe to. The left-click and
 * modular-item-attribute handlers join KubeJS's ServerEvents group, and the three plasma orb
 * handlers share their own group.
 */
package com.qualavel.etstelib.content.event.eventJS;

import dev.latvian.mods.kubejs.bindings.event.ServerEvents;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface EtSTeLibKJSEvents {
    /**
     * The body is empty; calling it initializes the interface, which creates the handler fields
     * below.
     */
    static void init() {

    }
    EventHandler LEFT_CLICK_SERVER = ServerEvents.GROUP.server("playerLeftClick",()-> LeftClickServerSideEventJs.class);
    EventHandler MODULAR_ITEM_ATTRIBUTE = ServerEvents.GROUP.server("modularItemAttribute",()-> ModularItemAttributeEventJS.class);
    /**
     * The group's name is the prefix scripts use for the plasma orb events.
     */
    EventGroup ETSTELIB_MISC_SERVER = EventGroup.of("EtSTeLibMiscServerEvents");
    EventHandler PLASMA_ORB_TOUCH = ETSTELIB_MISC_SERVER.server("playerTouchPlasmaOrb",()-> PlayerPlasmaOrbEvent.Touch.class);
    EventHandler PLASMA_ORB_EXCITE = ETSTELIB_MISC_SERVER.server("playerExcitePlasmaOrb",()-> PlayerPlasmaOrbEvent.Excite.class);
    EventHandler PLASMA_ORB_HIT = ETSTELIB_MISC_SERVER.server("playerPlasmaOrbHit",()-> PlayerPlasmaOrbEvent.Hit.class);
}
