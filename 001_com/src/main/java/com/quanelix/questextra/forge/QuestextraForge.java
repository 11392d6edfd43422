/*
 * Forge entry point for the questextra mod. It registers the mod event bus with Architectury's
 * EventBuses first, and only then runs Questextra.init, so the bus is registered before init runs.
 */
package com.quanelix.questextra.forge;

import com.quanelix.questextra.Questextra;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("questextra")
public final class QuestextraForge {
    public QuestextraForge() {
        EventBuses.registerModEventBus("questextra", FMLJavaModLoadingContext.get().getModEventBus());
        Questextra.init();
    }
}
