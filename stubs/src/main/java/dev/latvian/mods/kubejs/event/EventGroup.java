// Stand-in for KubeJS's event group: a named set of handlers that scripts reach as Group.handler(...).
package dev.latvian.mods.kubejs.event;

import java.util.ArrayList;
import java.util.Collection;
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

    public void register() {
        REGISTERED.put(name, this);
        Loader.record(Loader.activeMod() == null ? "kubejs" : Loader.activeMod(), "kubejs event group", name + " " + handlers.stream().map(h -> h.name).toList());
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
        return handler;
    }

    public EventHandler get(String name) {
        return handlers.stream().filter(h -> h.name.equals(name)).findFirst().orElse(null);
    }
}
