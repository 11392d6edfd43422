// Stand-in for Forge's RegistryObject: the value a DeferredRegister entry gets on its RegisterEvent.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    T value;

    private IForgeRegistry<? super T> registry;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** create: the entry of that name in the registry, looked up when first asked for. */
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        RegistryObject<U> object = new RegistryObject<>(name);
        object.registry = registry;
        return object;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null && registry != null) value = (T) registry.getValue(id);
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return value != null;
    }
}
