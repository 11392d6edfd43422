package com.calravo;

import com.calravo.tetra.replacement.replacementTooltipHandler;
import com.calravo.village.VillagerTradeTooltipHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("calravo")
public class Calravo {
    public Calravo() {
        // FMLLoadCompleteEvent is posted on the mod bus only. Both caches are client-side (their handlers subscribe on
        // the client only, and the trade names come from the client's I18n), so a dedicated server wires neither.
        if (FMLEnvironment.dist != Dist.CLIENT) return;
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(VillagerTradeTooltipHandler::onLoadComplete);
        modEventBus.addListener(replacementTooltipHandler::onLoadComplete);
    }
}
