// Stand-in for KubeJS's ServerEvents group, which other mods' plugins add handlers to.
package dev.latvian.mods.kubejs.bindings.event;

import dev.latvian.mods.kubejs.event.EventGroup;

public interface ServerEvents {
    EventGroup GROUP = EventGroup.of("ServerEvents");
}
