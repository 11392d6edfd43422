package com.calvinix;

import com.calvinix.client.common.element.description.QuestDescriptionElementRegistry;
import com.calvinix.client.keyword.KeywordClientBootstrap;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("fte")
public class Fte {
    public Fte() {
        // Client setup is posted on the mod bus of the client alone: the description elements' parser, then the keyword
        // parser and its editor entry.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(QuestDescriptionElementRegistry::registerParser);
        modEventBus.addListener(KeywordClientBootstrap::register);
    }
}
