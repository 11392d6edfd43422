// Stand-in for Tetra's mod class: registers what the parts rely on Tetra to register (its attributes; on the client, the
// ability overlay on the HUD, which Tetra also ticks).
package se.mickelus.tetra;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import se.mickelus.tetra.effect.gui.AbilityOverlays;
import se.mickelus.tetra.properties.TetraAttributes;

@Mod("tetra")
public class TetraMod {
    public TetraMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        TetraAttributes.registry.register(modBus);
        modBus.addListener(this::registerOverlays);
    }

    private void registerOverlays(RegisterGuiOverlaysEvent event) {
        AbilityOverlays overlays = new AbilityOverlays(Minecraft.m_91087_());
        MinecraftForge.EVENT_BUS.register(overlays);
        event.registerAboveAll("ability_overlays", overlays);
    }
}
