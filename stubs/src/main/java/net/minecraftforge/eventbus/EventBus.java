// Stand-in for Forge's EventBus: dispatches by event type and priority, honouring cancellation.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import standin.Loader;

public class EventBus implements IEventBus {
    /** eventType is null for a lambda whose type is found by its own cast (see accepts). */
    private record Listener(Object owner, Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call,
                            Set<Class<?>> refused) {
    }

    /** In the order they are called: by priority, then as they were added. */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
                if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
                }
                method.setAccessible(true);
                Class<?> eventType = method.getParameterTypes()[0];
                // Unlike Forge's bus, this stub also records each annotated listener against the
                // mod being loaded, when there is one.
                if (Loader.activeMod() != null) {
                    Loader.record(Loader.activeMod(), "event listener", eventType.getName().substring(eventType.getPackageName().length() + 1).replace('$', '.')
                            + " " + c.getSimpleName() + "." + method.getName());
                }
                Object receiver = statics ? null : target;
                add(target, method.getParameterTypes()[0], subscribe.priority(), subscribe.receiveCanceled(), event -> {
                    try {
                        method.invoke(receiver, event);
                    } catch (ReflectiveOperationException e) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause instanceof RuntimeException r) throw r;
                        if (cause instanceof Error err) throw err;
                        throw new RuntimeException(cause);
                    }
                });
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge reads the event type from the lambda's generic signature; this stub resolves no
        // type. Instead, post calls the consumer with each event and treats a failed cast as a
        // mismatch. It remembers that event class so the consumer skips it on later posts.
        add(consumer, null, EventPriority.NORMAL, false, (Consumer<Event>) consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(consumer, eventType, priority, receiveCancelled, (Consumer<Event>) consumer);
    }

    /** The listener goes after every one of its priority or a higher one. */
    private synchronized void add(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        int at = 0;
        while (at < listeners.size() && listeners.get(at).priority.compareTo(priority) <= 0) at++;
        listeners.add(at, new Listener(owner, type, priority, receiveCanceled, call, ConcurrentHashMap.newKeySet()));
    }

    @Override
    public void unregister(Object target) {
        listeners.removeIf(l -> l.owner == target);
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.eventType != null ? !listener.eventType.isInstance(event) : listener.refused.contains(event.getClass())) continue;
            if (event.isCancelable() && event.isCanceled() && !listener.receiveCanceled) continue;
            try {
                listener.call.accept(event);
            } catch (ClassCastException e) {
                // A lambda added without its type casts the event first, in a hidden frame: a cast error whose
                // top frame is this method means the event is not its type. Any other is the listener's own.
                if (listener.eventType != null || !e.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) throw e;
                listener.refused.add(event.getClass());
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
