// Stand-in for Tetra's mod class: registers what the parts rely on Tetra to register (its attributes, the modular bow,
// the scroll and the double-headed tool; on the client, the ability overlay on the HUD, which Tetra also ticks); its data
// (and every mutil data store's) loads as the server starts.
package se.mickelus.tetra;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import se.mickelus.tetra.blocks.scroll.ScrollItem;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.effect.gui.AbilityOverlays;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.items.modular.impl.ModularDoubleHeadedItem;
import se.mickelus.tetra.properties.TetraAttributes;

@Mod("tetra")
public class TetraMod {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tetra");

    static {
        ITEMS.register("modular_bow", () -> new ModularItem(new Item.Properties(),
                new String[] {"bow/stave", "bow/string"}, new String[] {"bow/riser"}));
        ITEMS.register("scroll_rolled", ScrollItem::new);
        ITEMS.register("modular_double", ModularDoubleHeadedItem::new);
    }

    public TetraMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        TetraAttributes.registry.register(modBus);
        ITEMS.register(modBus);
        modBus.addListener(this::registerOverlays);
        MinecraftForge.EVENT_BUS.addListener((ServerStartingEvent event) -> DataManager.instance.reload());
    }

    private void registerOverlays(RegisterGuiOverlaysEvent event) {
        AbilityOverlays overlays = new AbilityOverlays(Minecraft.m_91087_());
        MinecraftForge.EVENT_BUS.register(overlays);
        event.registerAboveAll("ability_overlays", overlays);
    }
}
