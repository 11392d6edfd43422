// Stand-in for KubeJS's event group: a named set of handlers that scripts reach as Group.handler(...).
package dev.latvian.mods.kubejs.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import dev.latvian.mods.kubejs.script.ScriptType;
import standin.Loader;

public final class EventGroup {
    private static final Map<String, EventGroup> REGISTERED = new LinkedHashMap<>();
    public final String name;
    private final List<EventHandler> handlers = new ArrayList<>();
    /** The mod that added each handler, where one was active. */
    private final Map<EventHandler, String> owners = new HashMap<>();

    private EventGroup(String name) {
        this.name = name;
    }

    public static EventGroup of(String name) {
        return new EventGroup(name);
    }

    /** The registered groups, as scripts see them. */
    public static Collection<EventGroup> getGroups() {
        return REGISTERED.values();
    }

    /** Noted for the start's report under each mod that added handlers to the group (KubeJS's own group is joined by others). */
    public void register() {
        REGISTERED.put(name, this);
        Map<String, List<String>> byMod = new LinkedHashMap<>();
        handlers.forEach(h -> byMod.computeIfAbsent(owners.getOrDefault(h, Loader.activeMod() == null ? "kubejs" : Loader.activeMod()), k -> new ArrayList<>()).add(h.name));
        if (byMod.isEmpty()) byMod.put(Loader.activeMod() == null ? "kubejs" : Loader.activeMod(), List.of());
        byMod.forEach((mod, names) -> Loader.record(mod, "kubejs event group", name + " " + names));
    }

    public EventHandler server(String name, Supplier<Class<? extends EventJS>> eventType) {
        return add(name, ScriptType.SERVER, eventType);
    }

    public EventHandler common(String name, Supplier<Class<? extends EventJS>> eventType) {
        return add(name, null, eventType);
    }

    private EventHandler add(String name, ScriptType type, Supplier<Class<? extends EventJS>> eventType) {
        EventHandler handler = new EventHandler(this, name, type, eventType);
        handlers.add(handler);
        if (Loader.activeMod() != null) owners.put(handler, Loader.activeMod());
        return handler;
    }

    public EventHandler get(String name) {
        return handlers.stream().filter(h -> h.name.equals(name)).findFirst().orElse(null);
    }
}
