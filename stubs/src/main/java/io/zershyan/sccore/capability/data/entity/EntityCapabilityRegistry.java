// Stand-in for SCCore's EntityCapabilityRegistry: the registered entity capabilities, and each entity's data of them
// (attached the first time it is asked for, to an entity of a class the record names).
package io.zershyan.sccore.capability.data.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import io.zershyan.sccore.capability.network.CapabilityChannel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;

public class EntityCapabilityRegistry {
    /** The registered capabilities by key, with the channel that syncs each. */
    public static final Map<ResourceLocation, Registered> CAPABILITIES = new LinkedHashMap<>();
    /** Each entity's attached data by key. */
    public static final Map<Entity, Map<ResourceLocation, SimpleEntityCapabilitySync<?>>> ATTACHED = new WeakHashMap<>();

    public record CapabilityRecord(Class<?> dataClass, Capability<?> capability, Class<?> type, Set<Class<?>> targets) {
    }

    public record Registered(CapabilityRecord record, CapabilityChannel channel) {
    }

    /** The entity's data of the capability; null if the capability is unknown or not for the entity's class. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static SimpleEntityCapabilitySync<?> get(Entity entity, ResourceLocation key) {
        Registered registered = CAPABILITIES.get(key);
        if (registered == null || registered.record.targets.stream().noneMatch(t -> t.isInstance(entity))) return null;
        Map<ResourceLocation, SimpleEntityCapabilitySync<?>> attached = ATTACHED.computeIfAbsent(entity, e -> new LinkedHashMap<>());
        SimpleEntityCapabilitySync data = attached.get(key);
        if (data == null) {
            try {
                data = (SimpleEntityCapabilitySync) registered.record.dataClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + key + " data", e);
            }
            data.setHolder(entity);
            data.attachInit(entity);
            attached.put(key, data);
        }
        return data;
    }
}
