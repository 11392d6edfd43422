package com.calravo;

import com.calravo.tetra.replacement.replacementTooltipHandler;
import com.calravo.village.VillagerTradeTooltipHandler;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("calravo")
public class Calravo {
    public Calravo() {
        // FMLLoadCompleteEvent is posted on the mod bus only.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(VillagerTradeTooltipHandler::onLoadComplete);
        modEventBus.addListener(replacementTooltipHandler::onLoadComplete);
    }
}
