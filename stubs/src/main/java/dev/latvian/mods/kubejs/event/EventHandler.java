// Stand-in for KubeJS's event handler: scripts listen on it, Java posts to it and reads the result.
package dev.latvian.mods.kubejs.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.kubejs.script.ScriptTypeHolder;

public final class EventHandler {
    private record Listener(ScriptType type, IEventHandler handler) {
    }

    public final EventGroup group;
    public final String name;
    /** The only script type that may listen, or null for a common event (every type). */
    public final ScriptType scriptType;
    public final Supplier<Class<? extends EventJS>> eventType;
    private boolean hasResult;
    private final List<Listener> listeners = new ArrayList<>();

    EventHandler(EventGroup group, String name, ScriptType scriptType, Supplier<Class<? extends EventJS>> eventType) {
        this.group = group;
        this.name = name;
        this.scriptType = scriptType;
        this.eventType = eventType;
    }

    public EventHandler hasResult() {
        hasResult = true;
        return this;
    }

    /** A script of the given type adds a handler, as `Group.name(handler)` does. */
    public void listen(ScriptType type, IEventHandler handler) {
        if (scriptType != null && scriptType != type) throw new IllegalStateException(group.name + "." + name + " is not a " + type + " event");
        listeners.add(new Listener(type, handler));
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    /** Posts to the listeners of this handler's own script type (server, for a common event posted without one). */
    public EventResult post(EventJS event) {
        return post(scriptType == null ? ScriptType.SERVER : scriptType, event);
    }

    /** Posts to the listeners of one script type, in the order they were added; the first exit ends the posting. */
    public EventResult post(ScriptTypeHolder type, EventJS event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type != type.kjs$getScriptType()) continue;
            try {
                listener.handler.onEvent(event);
            } catch (EventExit exit) {
                return exit.result;
            }
        }
        return EventResult.PASS;
    }
}
