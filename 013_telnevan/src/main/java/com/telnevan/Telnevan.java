package com.telnevan;

import com.telnevan.gui.holo.statbar.IGuiStat;
import com.telnevan.util.IScrollTooltipHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod: fills the scroll lookup tables on each schematic reload and adds the scroll tooltip lines;
 * at client setup, once the attributes are registered, a stat bar for each.
 */
@Mod("telnevan")
public class Telnevan {
    public Telnevan() {
        IScrollTooltipHandler.init();
        MinecraftForge.EVENT_BUS.register(IScrollTooltipHandler.INSTANCE.get());
        FMLJavaModLoadingContext.get().getModEventBus().addListener((FMLClientSetupEvent event) -> event.enqueueWork(IGuiStat::init));
    }
}
