// Stand-in for Forge's DeferredRegister: entries are made and registered when their registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        // A repeated name passes here and fails only at the registry event; Forge throws
        // IllegalArgumentException at once.
        entries.put(object, supplier);
        return object;
    }

    /**
     * Forge refuses a second bus; here each call adds another listener.
     */
    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (event.getForgeRegistry() != registry) return;
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            ((ForgeRegistry<T>) registry).register(object.getId(), value);
            ((RegistryObject<T>) object).value = value;
        });
    }

    public Collection<RegistryObject<T>> getEntries() {
        @SuppressWarnings("unchecked")
        Collection<RegistryObject<T>> keys = (Collection<RegistryObject<T>>) (Collection<?>) entries.keySet();
        return keys;
    }
}
