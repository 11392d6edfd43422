// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus of the mod being loaded.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final ThreadLocal<FMLJavaModLoadingContext> CURRENT = new ThreadLocal<>();
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return CURRENT.get();
    }

    /** The loader sets the context while it constructs and wires a mod; null clears it. */
    public static void set(FMLJavaModLoadingContext context) {
        CURRENT.set(context);
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
