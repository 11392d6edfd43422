// Stand-in for Architectury's EventBuses: the mod event buses that mods hand over, by mod id.
package dev.architectury.platform.forge;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBuses {
    private static final Map<String, IEventBus> BUSES = new HashMap<>();

    private EventBuses() {
    }

    public static void registerModEventBus(String modId, IEventBus bus) {
        if (BUSES.putIfAbsent(modId, bus) != null) throw new IllegalStateException("Duplicate mod event bus for " + modId);
    }
}
